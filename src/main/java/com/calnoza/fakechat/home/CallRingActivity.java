/*
 * Shows a fixed list of ringtone names as a single-choice list, saves the chosen index and name in
 * the sp_prank preferences, and keeps the shake toggle. onCreate restores the saved position,
 * resetting a negative value to 0 and storing the first ringtone, and then attaches the adapter.
 * On a row tap, onClick updates selectedPos and the preferences and rebinds the list. The adapter
 * reads ringtones and selectedPos straight from the activity, so the tick follows whatever
 * selectedPos holds at bind time.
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.calnoza.fakechat.R;
import com.calnoza.fakechat.ads.AdManager;
import com.calnoza.fakechat.helper.AudioPlayer;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.util.PrefsUtils;
import com.suke.widget.SwitchButton;
import com.tbruyelle.rxpermissions2.RxPermissions;

public class CallRingActivity extends AppCompatActivity implements View.OnClickListener {

    private TitleBarHelper pageLayout;
    private RecyclerView recyclerView;
    private AudioPlayer audioPlayer;
    private Adapter adapter;
    /**
     * The saved sel_ring_pos is an index into this array, so reordering or removing entries
     * changes which ringtone a saved position means.
     */
    private String[] ringtones = {"Ringtone001",
            "Ringtone002",
    "Ringtone003",
    "Ringtone004",
    "Ringtone005",
    "Ringtone006",
    "Ringtone007",
            "Ringtone008",
            "Ringtone009",
            "Ringtone010",
            "Ringtone011"};
    /**
     * Index of the ticked row, kept equal to the sel_ring_pos preference.
     */
    private int selectedPos;
    private AdView adView;
    private SwitchButton shakeSwitch;
    private AdManager adManager;

    final RxPermissions rxPermissions =
            new RxPermissions(CallRingActivity.this);

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                adManager.showInterstitial();
                break;
            case R.id.ll_item:
                // Rows carry their adapter position as an Integer tag, which onBindViewHolder
                // sets; a null tag or any other type is ignored.
                Object tag = v.getTag();
                if (tag == null) return;
                if (tag instanceof Integer) {
                    selectedPos = (int) tag;
                    // The index and the ringtone name are saved together, e.g. tapping the third
                    // row stores 2 and Ringtone003.
                    PrefsUtils.putInt("sp_prank",
                            "sel_ring_pos", selectedPos);
                    PrefsUtils.putString("sp_prank",
                            "sel_ring", ringtones[selectedPos]);
                    // A full rebind moves the tick from the old row to the new one.
                    adapter.notifyDataSetChanged();

                    rxPermissions.request(new String[]{""});
                }

                break;

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new TitleBarHelper();

        pageLayout.setupActivity(R.layout.activity_call_ring,CallRingActivity.this);

        pageLayout.getBackButton().setOnClickListener(this);
        pageLayout.getTitleText().setText(getString(R.string.ringtone));
        recyclerView = pageLayout.getContentView().findViewById(R.id.recyclerview);

        shakeSwitch =  pageLayout.getContentView().findViewById(R.id.sb_shake);
        adView = pageLayout.getContentView().findViewById(R.id.adView);


        // Each flip of the switch is saved at once as is_shake.
        shakeSwitch.setOnCheckedChangeListener((view,isChecked)->{
            PrefsUtils.putPrankBoolean("is_shake", isChecked);
        });
        shakeSwitch.setChecked(PrefsUtils.getPrankBoolean("is_shake"));


        audioPlayer = new AudioPlayer();

        // Only a negative stored position counts as unset; in that case position 0 and the first
        // ringtone are stored, so the preferences hold a selection from the first visit on.
        int savedSelectedPos = PrefsUtils.getInt("sp_prank",
                "sel_ring_pos");


        if (savedSelectedPos >=0) {
            selectedPos = savedSelectedPos;
        } else {
            selectedPos = 0;
            PrefsUtils.putInt("sp_prank",
                    "sel_ring_pos", 0);
            PrefsUtils.putString("sp_prank",
                    "sel_ring", ringtones[selectedPos]);
        }


        LinearLayoutManager manager=new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter =new Adapter();
        recyclerView.setAdapter(adapter);

        // setup must come before loadAd, because loadAd skips a null interstitial.
        adManager = new AdManager().setup(this);
        adManager.loadAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player that onCreate created.
        audioPlayer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner is requested only when both its ad size and unit id are set.
        if(adView.getAdSize()!=null&&adView.getAdUnitId()!=null){
            adView.loadAd(adRequest);
        }
    }

    /**
     * Renders one row for each entry in ringtones and ticks the row at selectedPos.
     */
    public class Adapter extends RecyclerView.Adapter<Adapter.Holder>{

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            // Inflated with a null parent, so the row is not attached here; RecyclerView attaches
            // it later.
            View view=inflater.inflate(R.layout.v_item,null);
            Holder holder=new Holder(view);
            // The row's root view sends its clicks to the activity's onClick.
            view.setOnClickListener(CallRingActivity.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            holder.tvRingName.setText(ringtones[position]);

            if (selectedPos == position) {
                holder.ivSel.setVisibility(View.VISIBLE);
                holder.ivSel.setImageResource(R.mipmap.icon_sel);
                Log.d("jdoe","选中的位置："+position);
            } else {
                holder.ivSel.setVisibility(View.INVISIBLE);
            }
            // The position tag tells onClick which row was tapped, and it is set again on every
            // bind because holders are recycled.
            holder.llItem.setTag(position);
        }

        @Override
        public int getItemCount() {
            return ringtones.length;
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
                // Fills ivSel, tvRingName and llItem through
                // CallRingActivity$Adapter$Holder_ViewBinding.
                ButterKnife.bind(this,itemView);
            }
        }
    }

}
