/*
 * Shows one row per saved person, each with the partner's avatar and title. The activity first
 * sets the app code, phone type and person list; setPersons does not refresh the view, so the
 * caller must notify. Tapping a row sends the person id and phone type to the chat screen picked
 * by the app code: 1 WhatsApp, 2 WeChat, 3 Messenger, 4 LINE, 5 Instagram, 6 Snap. Any other code
 * does nothing.
 */
package com.calnoza.fakechat.chat.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import com.calnoza.fakechat.R;
import com.calnoza.fakechat.chat.instagram.InstagramActivity;
import com.calnoza.fakechat.chat.line.LineActivity;
import com.calnoza.fakechat.chat.messenger.MessengerActivity;
import com.calnoza.fakechat.chat.snap.SnapFakeActivity;
import com.calnoza.fakechat.chat.wechat.ChatProfile;
import com.calnoza.fakechat.chat.wechat.ProfilePair;
import com.calnoza.fakechat.chat.wechat.WeChatActivity;
import com.calnoza.fakechat.chat.whatsapp.WhatsAppActivity;
import com.calnoza.fakechat.util.ActivityNavigator;

import java.util.ArrayList;

public class PersonListAdapter extends RecyclerView.Adapter<PersonListAdapter.VH> {

    private ArrayList<ProfilePair> persons;
    private LayoutInflater inflater;
    private int phoneType;
    private int appType;

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    /**
     * Keeps the list reference as given and does not notify; callers call notifyDataSetChanged
     * themselves.
     */
    public void setPersons(ArrayList<ProfilePair> persons) {
        this.persons = persons;
    }

    @Override
    public void onBindViewHolder(final VH holder, int position) {
        // Reads profile.she with no null check, so each pair must hold a partner profile.
        final ProfilePair profile = persons.get(position);
        ChatProfile partner = profile.she;

        if (holder.ivAvatar!=null) {
            // An empty or null avatar path loads the default head picture; both cases are cropped
            // to a circle.
            if (TextUtils.isEmpty(partner.avatarPath)) {
                Glide.with(holder.itemView).load(R.mipmap.whatsapp_default_headportrait).transform(new CircleCrop()).into(holder.ivAvatar);
            } else {
                Glide.with(holder.itemView).load(partner.avatarPath).transform(new CircleCrop()).into(holder.ivAvatar);
            }
        }

        if (partner.title==null) {
            // A null title is replaced with an empty string in the shared profile itself, so the
            // change can be saved with the list later.
            partner.title = "";
        }
        holder.tvName.setText(partner.title);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The app code and phone type are read when the row is tapped, not when it is
                // bound.
                openChat(holder.itemView.getContext(), appType, phoneType, profile.personId);
            }
        });
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater is made once from the first parent's context and reused for every row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.item_person, parent, false);
        return new VH(itemView);
    }

    @Override
    public int getItemCount() {
        // A list not yet set counts as zero rows.
        return persons == null ? 0 : persons.size();
    }

    static class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_arrow)
        ImageView ivArrow;

        VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private void openChat(Context context, int appType, int phoneType, long personId) {
        switch (appType) {
            case 1:
                ActivityNavigator.openPersonActivity(context, personId, phoneType, WhatsAppActivity.class);
                break;
            case 2:
                ActivityNavigator.openPersonActivity(context, personId, phoneType, WeChatActivity.class);
                break;
            case 3:
                ActivityNavigator.openPersonActivity(context, personId, phoneType, MessengerActivity.class);
                break;
            case 4:
                ActivityNavigator.openPersonActivity(context, personId, phoneType, LineActivity.class);
                break;
            case 5:
                ActivityNavigator.openPersonActivity(context, personId, phoneType, InstagramActivity.class);
                break;
            case 6:
                ActivityNavigator.openPersonActivity(context, personId, phoneType, SnapFakeActivity.class);
                break;
            default:
                break;
        }
    }
}
