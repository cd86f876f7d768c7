/*
 * Lets the user pick a delay from a list of labelled durations in seconds, and saves the choice in
 * the sp_prank preferences. loadTimeOptions builds an insertion-ordered map from label to seconds,
 * either from the time_array resource paired by index with getDurationSeconds or from built-in
 * labels. Map order is list order, so one row position indexes both the keys and the values.
 * onCreate restores or sets up the saved position, and onClick saves position, seconds and label
 * together on each row tap.
 */
package com.calnoza.fakechat.home;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.helper.AudioPlayer;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.util.PrefsUtils;

import java.util.LinkedHashMap;

public class CallTimeActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarHelper pageLayout;
    private RecyclerView recyclerView;
    private AudioPlayer audioPlayer;
    private Adapter adapter;
    /**
     * LinkedHashMap keeps insertion order, which the code relies on when it turns keySet or values
     * into arrays and indexes them by row position; a duplicate label would merge into one entry
     * and shift every later position.
     */
    private LinkedHashMap<String, Long> timeOptions;
    private int selectedPos;

    // Falls back to built-in labels when the resource array is empty.
    private void loadTimeOptions() {

        timeOptions=new LinkedHashMap<>();
        String[] timeArr = getResources().getStringArray(R.array.time_array);

        if(timeArr==null||timeArr.length==0){
            timeOptions.put("5秒后",5L);
            timeOptions.put("10秒后",10L);
            timeOptions.put("15秒后",15L);
            timeOptions.put("30秒后",30L);
            timeOptions.put("45秒后",45L);
            timeOptions.put("1分钟后",1*60L);
            timeOptions.put("3分钟后",3*60L);
            timeOptions.put("5分钟后",5*60L);
            timeOptions.put("8分钟后",8*60L);
            timeOptions.put("12分钟后",12*60L);
            timeOptions.put("15分钟后",15*60L);
            timeOptions.put("18分钟后",18*60L);
            timeOptions.put("30分钟后",30*60L);
            timeOptions.put("45分钟后",45*60L);
            timeOptions.put("60分钟(1小时)后",60*60L);
        }else{

            for (int i = 0; i <timeArr.length; i++) {

                // Seconds come from the position and not from the label text: entry i of
                // time_array gets getDurationSeconds(i), e.g. index 6 maps to 3*60 = 180.
                timeOptions.put(timeArr[i],getDurationSeconds(i));
            }
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_item:
                Object tag = v.getTag();
                if (tag == null) return;
                if (tag instanceof Integer) {
                    // The tag is the row's adapter position, set in onBindViewHolder.
                    selectedPos = (int) tag;

                    PrefsUtils.putInt("sp_prank",
                            "sel_time_pos", selectedPos);
                    PrefsUtils.putLong("sp_prank",
                            "sel_time", (Long) timeOptions.values().toArray()[selectedPos]);
                    PrefsUtils.putPrankString("sel_time_name", (String)timeOptions.keySet().toArray()[selectedPos]);
                    adapter.notifyDataSetChanged();
                }

                break;

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new TitleBarHelper();

        pageLayout.setupActivity(R.layout.activity_call_time,CallTimeActivity.this);

        pageLayout.getBackButton().setOnClickListener(this);
        pageLayout.getTitleText().setText(getString(R.string.time));
        recyclerView = pageLayout.getContentView().findViewById(R.id.recyclerview);


        audioPlayer = new AudioPlayer();

        // Must run before the restore below, which reads timeOptions.
        loadTimeOptions();

        int savedSelectedPos = PrefsUtils.getInt("sp_prank",
                "sel_time_pos");


        // Only a negative stored position counts as unset; then position 0 is stored along with
        // the first option's seconds and label.
        if (savedSelectedPos >=0) {
            selectedPos = savedSelectedPos;
        } else {
            selectedPos = 0;
            PrefsUtils.putInt("sp_prank",
                    "sel_time_pos", 0);
            PrefsUtils.putLong("sp_prank",
                    "sel_time", (Long) timeOptions.values().toArray()[selectedPos]);

            PrefsUtils.putPrankString("sel_time_name", (String)timeOptions.keySet().toArray()[selectedPos]);

        }


        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter =new Adapter();
        recyclerView.setAdapter(adapter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player that onCreate created.
        audioPlayer.release();
    }


    public class Adapter extends RecyclerView.Adapter<Adapter.Holder>{

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            View view=inflater.inflate(R.layout.v_item,null);
            Holder holder=new Holder(view);
            // The row's root view sends its clicks to the activity's onClick.
            view.setOnClickListener(CallTimeActivity.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {

            // The keys are copied into an array on every bind, so position picks the label in
            // insertion order.
            Object[] names = timeOptions.keySet().toArray();
            holder.tvRingName.setText((String) names[position]);

            if (selectedPos == position) {
                holder.ivSel.setVisibility(View.VISIBLE);
                holder.ivSel.setImageResource(R.mipmap.icon_sel);
                Log.d("jdoe","选中的位置："+position);
            } else {
                holder.ivSel.setVisibility(View.INVISIBLE);
            }
            // Re-tagged on every bind because holders are recycled across positions.
            holder.llItem.setTag(position);
        }

        @Override
        public int getItemCount() {
            // One row per map entry; for the resource path this is the length of time_array less
            // any duplicate labels.
            return timeOptions.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.iv_sel)
            ImageView ivSel;
            @BindView(R.id.tv_ring_name)
            TextView tvRingName;
            @BindView(R.id.ll_item)
            LinearLayout llItem;

            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this,itemView);
            }
        }
    }


    /**
     * Maps a time_array index to seconds through a fixed table of fifteen entries, 0 to 14; any
     * other index matches no case and returns 0. For example pos 9 gives 12*60 = 720.
     */
    private long getDurationSeconds(int pos){

        int time = 0;
        switch (pos){
            case 0:
                time = 5;
                break;
            case 1:
                time = 10;
                break;
            case 2:
                time = 15;
                break;
            case 3:
                time = 30;
                break;
            case 4:
                time = 45;
                break;
            case 5:
                time = 1*60;
                break;
            case 6:
                time = 3*60;
                break;
            case 7:
                time = 5*60;
                break;
            case 8:
                time = 8*60;
                break;
            case 9:
                time = 12*60;
                break;
            case 10:
                time = 15*60;
                break;
            case 11:
                time = 18*60;
                break;
            case 12:
                time = 30*60;
                break;
            case 13:
                time = 45*60;
                break;
            case 14:
                time = 60*60;
                break;
        }

        return time;
    }
}
