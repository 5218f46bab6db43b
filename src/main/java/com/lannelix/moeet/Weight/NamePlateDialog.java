/*
 * Shows a full-screen plate dialog whose image and name come from setPlateInfo, and turns a tap on
 * its confirm area into a shared picture. The constructor inflates the layout and wires closing,
 * so setPlateInfo can be called any time after construction. A tap on the confirm area builds an
 * AllPictureView4 from the same plate data, waits 200 ms, renders its image to a bitmap and hands
 * that to a new ShareDialog. Taps on the main layout or the close icon dismiss the dialog.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.lannelix.moeet.Bean.NamePlateInfoBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Utils.GetViewBitmap;

public class NamePlateDialog extends Dialog implements DialogInterface
{

    private View rootView;
    private TextView nameText;
    private ImageView plateImage;
    private ImageView closeIcon;
    private LinearLayout okLayout;

    /**
     * Views are inflated here rather than in onCreate, so the setters work before show() is
     * called.
     */
    public NamePlateDialog(Context context, int themeResId)
    {
        super(context, themeResId);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Stretches the window to full width and height; the attributes are read, changed and
        // written back with setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    private void initView(Context context)
    {
        rootView = View.inflate(context, R.layout.app_dialog_chengjiu_mingpai_layout, null);
        nameText = (TextView) rootView.findViewById(R.id.name_tv);
        okLayout = (LinearLayout) rootView.findViewById(R.id.ok_ll);
        plateImage = (ImageView) rootView.findViewById(R.id.iamge_iv);
        RelativeLayout mainRl = (RelativeLayout) rootView.findViewById(R.id.main);

        closeIcon = (ImageView) rootView.findViewById(R.id.close_iv);

        setContentView(rootView);


        // A tap on the main layout closes the dialog, the same as the close icon.
        mainRl.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });

        // 关闭按钮点击
        closeIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                dismiss();
            }
        });
    }

    @Override
    public void show()
    {
        // Any exception thrown while showing is caught and dropped, so a failed show leaves the
        // dialog hidden with no error to the caller.
        try
        {
            super.show();
        } catch (Exception e)
        {
        }
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }


    public void setPlateInfo(NamePlateInfoBean plateInfo)
    {
        // A null plate leaves the image, name and confirm handler untouched, so the confirm area
        // then does nothing.
        if (plateInfo != null)
        {
            Glide.with(getContext()).load(plateInfo.getImage()).into(plateImage);
            // The plate name is shown with a fixed suffix appended.
            nameText.setText(plateInfo.getName() + "铭牌");

            okLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    final AllPictureView4 view = new AllPictureView4(getContext());

                    view.setdata(plateInfo);

                     // The capture is posted on the confirm view to run 200 ms after the click,
                     // not at once.
                     okLayout.postDelayed(new Runnable()
                     {
                        @Override
                        public void run()
                        {
                            // dp2px scales by screen density: at density 3.0, 301 dp becomes 903
                            // px and 390 dp becomes 1170 px, which sets the bitmap size.
                            int width = SizeUtils.dp2px(301.0F);
                            int height = SizeUtils.dp2px(390.0F);

                            Bitmap bitmap = GetViewBitmap.createBitmap3(view.getImage(),
                                    width,
                                    height);
                            // A new share dialog is built on each run, so repeated taps open
                            // separate dialogs.
                            ShareDialog dialog = new ShareDialog(getContext(), R.style.AppDiaologTheme);
                            dialog.setBitmapDelayed(bitmap);
                            dialog.show();
                        }
                     }, 200L);

                }
            });
        }
    }
}
