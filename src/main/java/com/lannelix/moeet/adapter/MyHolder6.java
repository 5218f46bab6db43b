/*
 * Looks up 34 child views of one RecyclerView row by resource ID and keeps them in fields that the
 * adapter reads when it fills the row. The constructor is the only place these fields are
 * assigned. Because RecyclerView reuses the holder across positions, every bind must overwrite
 * each value or visibility it depends on. Each ID must name a view of the field's declared type:
 * the generic findViewById result is cast on assignment, so a mismatch throws ClassCastException
 * when the holder is created, not when the row is bound.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

public class MyHolder6 extends RecyclerView.ViewHolder {
    public ImageView avatarImage,genderImage,frameImage,levelImage,helpImage,settingImage,changeUrlImage,numberImage,vipImage,logoImage;
    public TextView nicknameText,userIdText,fansText,helpText,followText,praiseText,numberText,vipNText,vipYText,vipY2Text,openText;
    public LinearLayout nicknameLayout,decorLayout,taskLayout,collectLayout,moreLayout,walletLayout,moreInfoLayout;
    /**
     * Private, unlike every other field, so only code inside this class can reach the view found
     * under image_ll.
     */
    private LinearLayout imageLayout;
    public RelativeLayout fansLayout,followLayout,praiseLayout,vipLayout;
    /**
     * This is the support-library GridLayout imported above, not android.widget.GridLayout, so the
     * view with ID gridlayout in the row's XML must be that same support class or the cast in the
     * constructor fails.
     */
    public GridLayout gridLayout;

    public MyHolder6(View itemView) {
        super(itemView);
        // Lookups are independent searches of itemView, so their order carries no meaning and a
        // new view can be added anywhere in this block.
        changeUrlImage = itemView.findViewById(R.id.my_changeUrl);
        settingImage = itemView.findViewById(R.id.my_setting);
        numberImage = itemView.findViewById(R.id.shuzi_iv);
        numberText = itemView.findViewById(R.id.shuzi_tv);
        avatarImage = itemView.findViewById(R.id.avatar_iv);
        nicknameText = itemView.findViewById(R.id.nickname_tv);
        genderImage = itemView.findViewById(R.id.gender_iv);
        fansText = itemView.findViewById(R.id.fensi_tv);
        followText = itemView.findViewById(R.id.guanzhu_tv);
        userIdText = itemView.findViewById(R.id.user_id_tv);
        logoImage = itemView.findViewById(R.id.logo_iv);

        // The fans, praise and follow entries each get their text view and a separate
        // RelativeLayout container, so visibility or listeners can be set on the container without
        // touching the text.
        praiseText = itemView.findViewById(R.id.chaozan_tv);
        fansLayout = itemView.findViewById(R.id.fensi_rl);
        praiseLayout = itemView.findViewById(R.id.chaozan_rl);
        followLayout = itemView.findViewById(R.id.guanzhu_rl);
        levelImage = itemView.findViewById(R.id.level1);
        nicknameLayout = itemView.findViewById(R.id.nickname_ll);
        frameImage = itemView.findViewById(R.id.xiangkuang_iv);
        decorLayout = itemView.findViewById(R.id.zhuangshi_ll);
        taskLayout = itemView.findViewById(R.id.renwu_ll);
        collectLayout = itemView.findViewById(R.id.shoucang_ll);
        moreLayout = itemView.findViewById(R.id.more_dt_ll);
        // The VIP block is an image plus vipN, vipY, vipY2 and open texts held as independent
        // fields; choosing which of them to show is left entirely to bind code.
        vipLayout = itemView.findViewById(R.id.vip_rl);
        imageLayout = itemView.findViewById(R.id.image_ll);
        vipImage = itemView.findViewById(R.id.my_vip_iv);
        vipNText = itemView.findViewById(R.id.vip_n_tv);
        vipYText = itemView.findViewById(R.id.vip_y_tv);
        vipY2Text = itemView.findViewById(R.id.vip_y2_tv);
        openText = itemView.findViewById(R.id.kaitong_tv);
        walletLayout = itemView.findViewById(R.id.qianbao_ll);
        moreInfoLayout = itemView.findViewById(R.id.gengduo_ll);
        helpImage = itemView.findViewById(R.id.wenti_iv);
        helpText = itemView.findViewById(R.id.wenti_tv);
        gridLayout = itemView.findViewById(R.id.gridlayout);
    }
}
