/*
 * Lists the caller voices that VoiceManager keeps and saves the chosen voice's name and title as
 * prank preferences. loadVoices reads the stored list once and, when there is none or it is empty,
 * seeds three defaults and saves them. onCreate then restores sel_voice and falls back to the
 * first voice's name. Rows match the selection by name, not by position, so each row carries its
 * name and title as view tags that onClick reads back.
 */
package com.calnoza.fakechat.home;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.calnoza.fakechat.helper.AudioPlayer;
import com.calnoza.fakechat.helper.TitleBarHelper;
import com.calnoza.fakechat.helper.VoiceManager;
import com.calnoza.fakechat.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class CallVoiceActivity extends AppCompatActivity implements View.OnClickListener {


    private TitleBarHelper pageLayout;
    private RecyclerView recyclerView;
    private AudioPlayer audioPlayer;
    private Adapter adapter;
    /**
     * Holds a voice name, not an index; the adapter ticks every row whose name equals it, so two
     * voices sharing a name would both show as selected.
     */
    private String selectedVoice;
    private List<VoiceManager.VoiceItem> voices;
    private AdView adView;
    private TextView tipView;


    // Falls back to the built-in voices when none are saved.
    private void loadVoices() {

        // The stored list is read only while nothing is loaded, so a repeat call keeps the list
        // already in memory.
        if (voices == null) {
            voices = VoiceManager.getInstance().loadVoices();
            Log.d("jdoe", "获取到的保存到磁盘的声音文件：" + (voices == null ? "null" : voices));
        }


        if (voices == null || voices.size() == 0) {
            voices = new ArrayList<>();
            voices.add(new VoiceManager.VoiceItem(1, "", getString(R.string.none), null));
            voices.add(new VoiceManager.VoiceItem(1, "wei.mp3", "wei", null));
            voices.add(new VoiceManager.VoiceItem(1, "hello", "hello", null));
            // The defaults are saved at once, so the next load from VoiceManager finds them.
            VoiceManager.getInstance().saveVoices(voices);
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
                // The plain tag holds the voice name; onBindViewHolder sets it.
                if (tag != null && tag instanceof String) {
                    selectedVoice = (String) tag;
                    PrefsUtils.putPrankString("sel_voice", selectedVoice);
                    adapter.notifyDataSetChanged();
                }

                // The title sits under the second_tag key on the same view and is saved separately
                // as sel_voice_name.
                Object tagName = v.getTag(R.id.second_tag);
                if (tagName != null && tagName instanceof String) {
                    PrefsUtils.putPrankString("sel_voice_name", (String) tagName);
                }

                break;

        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageLayout = new TitleBarHelper();

        // Uses the activity_call_time layout, which has to provide recyclerview, adView and
        // tv_tip.
        pageLayout.setupActivity(R.layout.activity_call_time,CallVoiceActivity.this);

        pageLayout.getBackButton().setOnClickListener(this);
        pageLayout.getTitleText().setText(getString(R.string.caller_voice));
        recyclerView = pageLayout.getContentView().findViewById(R.id.recyclerview);

        adView = pageLayout.getContentView().findViewById(R.id.adView);
        tipView = pageLayout.getContentView().findViewById(R.id.tv_tip);



        tipView.setVisibility(View.GONE);

        audioPlayer = new AudioPlayer();

        // Must run before the restore below, which reads voices.get(0).
        loadVoices();

        selectedVoice = PrefsUtils.getPrankString("sel_voice");

        // An empty or null saved name falls back to the first voice's name, which is also written
        // back.
        if (TextUtils.isEmpty(selectedVoice)) {
            selectedVoice = voices.get(0).name;
            PrefsUtils.putPrankString("sel_voice", selectedVoice);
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

    @Override
    protected void onResume() {
        super.onResume();
        AdRequest adRequest = new AdRequest.Builder().build();

        // A new banner request is made on every resume.
        adView.loadAd(adRequest);
    }

    public class Adapter extends RecyclerView.Adapter<Adapter.Holder>{

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater=LayoutInflater.from(parent.getContext());
            View view=inflater.inflate(R.layout.v_item,null);
            Holder holder=new Holder(view);
            view.setOnClickListener(CallVoiceActivity.this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {

            VoiceManager.VoiceItem voiceItem = voices.get(position);

            String title = voiceItem.title;
            String name=voiceItem.name;

            holder.tvRingName.setText(title);

            // TextUtils.equals treats two nulls as equal, so a null name matches a null selection.
            if (TextUtils.equals(name, selectedVoice)) {
                holder.ivSel.setVisibility(View.VISIBLE);
                holder.ivSel.setImageResource(R.mipmap.icon_sel);
            } else {
                holder.ivSel.setVisibility(View.INVISIBLE);
            }
            holder.llItem.setTag(name);
            // The keyed second_tag slot is separate from the plain tag, so the name and the title
            // both ride on llItem.
            holder.llItem.setTag(R.id.second_tag,title);
        }

        @Override
        public int getItemCount() {
            // Returns 0 while voices is still null.
            return voices == null ? 0 : voices.size();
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

}
