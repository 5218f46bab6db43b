/*
 * Shows a full-screen filter dialog of tappable items in five groups (category, style, purchase
 * state, currency and source) and records the user's pick in each group as a code that callers
 * read back through getters. initViews inflates the layout, routes every filter item to the shared
 * onClick and sets label text on some items. onClick keeps one selected item per group and stores
 * that group's code. Callers get the dialog from getInstance, chain the listener and cancel
 * setters, call show, and read the getters, typically from their confirm listener. Selections live
 * in instance fields, so they carry over while the same instance is reused for one context.
 */
package com.lannelix.moeet.Weight;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannelix.moeet.R;

/**
 * Implements View.OnClickListener so that one handler serves every filter item.
 */
public class SelectDressFilterDialog extends Dialog implements DialogInterface, View.OnClickListener {

    private DialogAnimation animationType = null;

    private int selectedIndex = -1;

    /**
     * Context from the most recent getInstance call. It is static, so it outlives each call and is
     * compared with equals to decide whether the cached dialog can be reused.
     */
    private static Context appContext =null;
    private View dialogView;
    private TextView confirmText;
    private TextView cancelText;

    private RelativeLayout rootLayout;
    private boolean cancelable = true;

    private static int flag = 1;
    /**
     * Dialog handed out by getInstance. It is replaced whenever a different context is passed in.
     */
    private static SelectDressFilterDialog instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both window dimensions are set to MATCH_PARENT, so the dialog window spans the screen
        // with its content centred.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
    }

    /**
     * A second call with an equal context returns the same dialog and its selections. A different
     * context builds a new one with the black theme and drops the old instance. On the first call
     * instance is null, so the || short-circuits and the still-null appContext is never
     * dereferenced. The check is repeated inside the class lock before constructing.
     */
    public static SelectDressFilterDialog getInstance(Context context){
        if (instance == null || !appContext.equals(context)) {
            synchronized(SelectDressFilterDialog.class) {
                if (instance == null || !appContext.equals(context)) {
                    instance = new SelectDressFilterDialog(context, R.style.AppDiaologThemeBlack);
                }
            }
        }
        // Assigned after the check so that the next call compares against this context.
        appContext = context;
        return instance;
    }

    /**
     * All views are built and wired here, so the setters can be called before show.
     */
    public SelectDressFilterDialog(Context context, int themeResId) {
        super(context, themeResId);
        initViews(context);
    }


    private void initViews(Context context) {
        // Inflated with a null parent, then installed with setContentView below.
        dialogView = LayoutInflater.from(context).inflate(R.layout.app_dialog_shaixuan_layout, null);

        browFilter = dialogView.findViewById(R.id.meimao);
        eyeFilter = dialogView.findViewById(R.id.yanjing);
        mouthFilter = dialogView.findViewById(R.id.zuiba);
        blushFilter = dialogView.findViewById(R.id.saihong);
        topFilter = dialogView.findViewById(R.id.shangyi);
        skirtFilter = dialogView.findViewById(R.id.qunzi);
        pantsFilter = dialogView.findViewById(R.id.kuzi);
        coatFilter = dialogView.findViewById(R.id.waitao);
        socksFilter = dialogView.findViewById(R.id.wazi);
        shoesFilter = dialogView.findViewById(R.id.xie);
        earringFilter = dialogView.findViewById(R.id.erhuan);
        bagFilter = dialogView.findViewById(R.id.bao);
        frontHairFilter = dialogView.findViewById(R.id.toufaqian);
        backHairFilter = dialogView.findViewById(R.id.toufahou);
        hairFilter = dialogView.findViewById(R.id.touface);
        glassesFilter = dialogView.findViewById(R.id.jingbuzhuangshi);
        headAccessoryFilter = dialogView.findViewById(R.id.toubuzhuangshi);
        eyeAccessoryFilter = dialogView.findViewById(R.id.yanjingzhuangshi);
        backAccessoryFilter = dialogView.findViewById(R.id.beibuzhuangshi);
        allCategoryFilter = dialogView.findViewById(R.id.quanbu);

        originalFilter = dialogView.findViewById(R.id.yuanchuang);
        notPurchasedFilter = dialogView.findViewById(R.id.weigoumai);
        sameAsPersonFilter = dialogView.findViewById(R.id.tongren);
        otherFilter = dialogView.findViewById(R.id.qita);
        allStyleFilter = dialogView.findViewById(R.id.quanbuleixing);
        allPurchaseFilter = dialogView.findViewById(R.id.quanbugoumai);


        makeupFilter = dialogView.findViewById(R.id.zhuangrong);
        handFilter = dialogView.findViewById(R.id.shouchi);
        zishiFilter = dialogView.findViewById(R.id.zishi);

        // Cancel and confirm get no listener here. Their click behaviour comes only from
        // setCancelListener and setConfirmListener.
        cancelText = (TextView) dialogView.findViewById(R.id.quxiao_tv);
        confirmText = (TextView) dialogView.findViewById(R.id.queding_tv);

        coinFilter = dialogView.findViewById(R.id.mengbi);
        diamondFilter = dialogView.findViewById(R.id.mengzuan);
        allCurrencyFilter = dialogView.findViewById(R.id.quanbu_qian);

        officialFilter = dialogView.findViewById(R.id.gfst);
        unofficialFilter = dialogView.findViewById(R.id.fgfst);
        allSourceFilter = dialogView.findViewById(R.id.allst);




        rootLayout = (RelativeLayout) dialogView.findViewById(R.id.main);
        setContentView(dialogView);

        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (animationType == null) {
                    animationType = DialogAnimation.Shake;
                }

            }
        });

        // A tap on rootLayout dismisses only while cancelable is true. Both cancel setters write
        // that field.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });

        // Every filter item is routed to this class's onClick. The cancel and confirm texts are
        // left out.
        browFilter.setOnClickListener(this);
        coinFilter.setOnClickListener(this);
        diamondFilter.setOnClickListener(this);

        officialFilter.setOnClickListener(this);
        unofficialFilter.setOnClickListener(this);
        allSourceFilter.setOnClickListener(this);
        allCurrencyFilter.setOnClickListener(this);
        eyeFilter.setOnClickListener(this);
        mouthFilter.setOnClickListener(this);
        blushFilter.setOnClickListener(this);
        topFilter.setOnClickListener(this);
        skirtFilter.setOnClickListener(this);
        pantsFilter.setOnClickListener(this);
        coatFilter.setOnClickListener(this);
        socksFilter.setOnClickListener(this);
        shoesFilter.setOnClickListener(this);
        earringFilter.setOnClickListener(this);
        bagFilter.setOnClickListener(this);
        frontHairFilter.setOnClickListener(this);
        backHairFilter.setOnClickListener(this);
        hairFilter.setOnClickListener(this);
        glassesFilter.setOnClickListener(this);
        makeupFilter.setOnClickListener(this);
        handFilter.setOnClickListener(this);
        zishiFilter.setOnClickListener(this);
        headAccessoryFilter.setOnClickListener(this);
        eyeAccessoryFilter.setOnClickListener(this);
        backAccessoryFilter.setOnClickListener(this);
        allCategoryFilter.setOnClickListener(this);
        allStyleFilter.setOnClickListener(this);
        notPurchasedFilter.setOnClickListener(this);
        allPurchaseFilter.setOnClickListener(this);
        otherFilter.setOnClickListener(this);
        sameAsPersonFilter.setOnClickListener(this);
        originalFilter.setOnClickListener(this);

        // Label text is set in code only for the style, purchase, currency and source items and
        // the all-category item. The other category items get no label here.
        allCategoryFilter.setname2("全部分类");
        allStyleFilter.setname2("全部风格");
        notPurchasedFilter.setname2("未购买");
        allPurchaseFilter.setname2("全部");
        otherFilter.setname2("其他");
        sameAsPersonFilter.setname2("同人");
        originalFilter.setname2("原创");
        coinFilter.setname2("萌币");
        diamondFilter.setname2("萌钻");
        allCurrencyFilter.setname2("全部");
        officialFilter.setname2("官方素体");
        unofficialFilter.setname2("非官方素体");
        allSourceFilter.setname2("全部");
    }

    /**
     * 设置选中第几个
     */
    public SelectDressFilterDialog setSelectedIndex(int index) {
        this.selectedIndex = index;
        return this;
    }

    /**
     * Replaces any listener on the cancel text. The listener receives that TextView, and nothing
     * here dismisses the dialog, so closing it is up to the listener.
     */
    public SelectDressFilterDialog setCancelListener(View.OnClickListener listener) {
        cancelText.setOnClickListener(listener);
        return this;
    }

    /**
     * Replaces any listener on the confirm text. This is the natural place for callers to read the
     * getters, because onClick has already stored every pick by then.
     */
    public SelectDressFilterDialog setConfirmListener(View.OnClickListener listener) {
        confirmText.setOnClickListener(listener);
        return this;
    }

    /**
     * This setter and setBackCancelable write the same cancelable field, so whichever is called
     * last decides rootLayout taps. For example, setTouchOutsideCancelable(false) followed by
     * setBackCancelable(true) leaves rootLayout taps dismissing the dialog.
     */
    public SelectDressFilterDialog setTouchOutsideCancelable(boolean canCancel) {
        this.cancelable = canCancel;
        setCanceledOnTouchOutside(canCancel);
        return this;
    }

    /**
     * setCancelable governs the back key. The shared cancelable field also changes rootLayout tap
     * handling, as described above.
     */
    public SelectDressFilterDialog setBackCancelable(boolean canCancel) {
        this.cancelable = canCancel;
        setCancelable(canCancel);
        return this;
    }


    @Override
    public void show() {
        // Any exception from Dialog.show is caught and dropped. A failed show returns normally,
        // and the dialog is simply not displayed.
        try {
            super.show();
        } catch (Exception ignored) {

        }
    }


    @Override
    public void dismiss() {

        // Only hides the dialog. The instance and its selections stay cached for the next
        // getInstance call with the same context.
        super.dismiss();

    }

    private SelectDress_hrz_item_shaixuan browFilter;
    private SelectDress_hrz_item_shaixuan eyeFilter;
    private SelectDress_hrz_item_shaixuan mouthFilter;
    private SelectDress_hrz_item_shaixuan blushFilter;
    private SelectDress_hrz_item_shaixuan topFilter;
    private SelectDress_hrz_item_shaixuan skirtFilter;
    private SelectDress_hrz_item_shaixuan pantsFilter;
    private SelectDress_hrz_item_shaixuan coatFilter;
    private SelectDress_hrz_item_shaixuan socksFilter;
    private SelectDress_hrz_item_shaixuan shoesFilter;
    private SelectDress_hrz_item_shaixuan earringFilter;
    private SelectDress_hrz_item_shaixuan bagFilter;
    private SelectDress_hrz_item_shaixuan frontHairFilter;
    private SelectDress_hrz_item_shaixuan backHairFilter;
    private SelectDress_hrz_item_shaixuan hairFilter;
    private SelectDress_hrz_item_shaixuan glassesFilter;
    private SelectDress_hrz_item_shaixuan headAccessoryFilter;
    private SelectDress_hrz_item_shaixuan eyeAccessoryFilter;
    private SelectDress_hrz_item_shaixuan backAccessoryFilter;
    private SelectDress_hrz_item_shaixuan allCategoryFilter;

    private SelectDress_hrz_item_shaixuan originalFilter;
    private SelectDress_hrz_item_shaixuan sameAsPersonFilter;
    private SelectDress_hrz_item_shaixuan otherFilter;
    private SelectDress_hrz_item_shaixuan allStyleFilter;
    private SelectDress_hrz_item_shaixuan notPurchasedFilter;
    private SelectDress_hrz_item_shaixuan allPurchaseFilter;

    private SelectDress_hrz_item_shaixuan makeupFilter;
    private SelectDress_hrz_item_shaixuan handFilter;
    private SelectDress_hrz_item_shaixuan zishiFilter;

    private SelectDress_hrz_item_shaixuan coinFilter;
    private SelectDress_hrz_item_shaixuan diamondFilter;
    private SelectDress_hrz_item_shaixuan allCurrencyFilter;

    private SelectDress_hrz_item_shaixuan officialFilter;
    private SelectDress_hrz_item_shaixuan unofficialFilter;
    private SelectDress_hrz_item_shaixuan allSourceFilter;

    /**
     * Starts at 0, the same code the all-category item sets. Before any category tap, the getter
     * reports the same value as if that item had been picked.
     */
    private int selectedCategory;

    public int getSelectedCategory() {
        return selectedCategory;
    }

    /**
     * The defaults (0, 0, null, null) match the codes set by the corresponding "all" items.
     * Untouched groups therefore read as "all".
     */
    private int styleType;
    private int purchaseType;
    private String currency;
    private String source;

    @Override
    public void onClick(View v) {

        // 同组内单选：先清除该组所有选中状态，再选中被点击项
        if (v.getId()==R.id.gfst || v.getId()==R.id.fgfst || v.getId()==R.id.allst) {
            officialFilter.setSelect(false);
            unofficialFilter.setSelect(false);
            allSourceFilter.setSelect(false);
            ((SelectDress_hrz_item_shaixuan) v).setSelect(true);
        }else if (v.getId() == R.id.mengbi || v.getId() == R.id.mengzuan || v.getId() == R.id.quanbu_qian) {
            coinFilter.setSelect(false);
            diamondFilter.setSelect(false);
            allCurrencyFilter.setSelect(false);
            ((SelectDress_hrz_item_shaixuan) v).setSelect(true);
        }else if (v.getId() == R.id.weigoumai || v.getId() == R.id.quanbugoumai){
            notPurchasedFilter.setSelect(false);
            allPurchaseFilter.setSelect(false);
            ((SelectDress_hrz_item_shaixuan) v).setSelect(true);
        }else if (v.getId() == R.id.quanbuleixing || v.getId() == R.id.qita || v.getId() == R.id.tongren || v.getId() == R.id.yuanchuang) {
            allStyleFilter.setSelect(false);
            otherFilter.setSelect(false);
            sameAsPersonFilter.setSelect(false);
            originalFilter.setSelect(false);
            ((SelectDress_hrz_item_shaixuan) v).setSelect(true);
        }else{
            browFilter.setSelect(false);
            eyeFilter.setSelect(false);
            mouthFilter.setSelect(false);
            blushFilter.setSelect(false);
            topFilter.setSelect(false);
            skirtFilter.setSelect(false);
            pantsFilter.setSelect(false);
            coatFilter.setSelect(false);
            socksFilter.setSelect(false);
            shoesFilter.setSelect(false);
            earringFilter.setSelect(false);
            bagFilter.setSelect(false);
            frontHairFilter.setSelect(false);
            backHairFilter.setSelect(false);
            hairFilter.setSelect(false);
            glassesFilter.setSelect(false);
            makeupFilter.setSelect(false);
            handFilter.setSelect(false);
            zishiFilter.setSelect(false);
            headAccessoryFilter.setSelect(false);
            eyeAccessoryFilter.setSelect(false);
            backAccessoryFilter.setSelect(false);
            allCategoryFilter.setSelect(false);
            ((SelectDress_hrz_item_shaixuan) v).setSelect(true);
        }

        // Each case writes exactly one of the five codes. An id with no case leaves them all
        // unchanged. Category codes run 1 to 19, then 21, 23 and 24, with 0 for the all item.
        // Codes 20 and 22 are never assigned here.
        switch (v.getId()){
            case R.id.meimao: selectedCategory=1; break;
            case R.id.yanjing: selectedCategory=2; break;
            case R.id.zuiba: selectedCategory=3; break;
            case R.id.saihong: selectedCategory=4; break;
            case R.id.toufaqian: selectedCategory=5; break;
            case R.id.toufahou: selectedCategory=6; break;
            case R.id.touface: selectedCategory=7; break;
            case R.id.shangyi: selectedCategory=8; break;
            case R.id.qunzi: selectedCategory=9; break;
            case R.id.kuzi: selectedCategory=10; break;
            case R.id.waitao: selectedCategory=11; break;
            case R.id.zishi: selectedCategory=12; break;
            case R.id.wazi: selectedCategory=13; break;
            case R.id.xie: selectedCategory=14; break;
            case R.id.jingbuzhuangshi: selectedCategory=15; break;
            case R.id.erhuan: selectedCategory=16; break;
            case R.id.bao: selectedCategory=17; break;
            case R.id.toubuzhuangshi: selectedCategory=18; break;
            case R.id.yanjingzhuangshi: selectedCategory=19; break;
            case R.id.beibuzhuangshi: selectedCategory=21; break;
            case R.id.quanbu: selectedCategory=0; break;
            case R.id.shouchi: selectedCategory=24; break;
            case R.id.zhuangrong: selectedCategory=23; break;
            // Style codes are 1, 2 and 3 for the three specific items and 0 for the all-style
            // item.
            case R.id.yuanchuang: styleType=1; break;
            case R.id.tongren: styleType=2; break;
            case R.id.qita: styleType=3; break;
            case R.id.quanbuleixing: styleType=0; break;
            // Purchase code is 0 for the all item and 1 for the other item.
            case R.id.quanbugoumai: purchaseType=0; break;
            case R.id.weigoumai: purchaseType=1; break;
            // Currency and source are stored as strings. Their "all" items set null rather than a
            // code.
            case R.id.mengbi: currency="0"; break;
            case R.id.mengzuan: currency="1"; break;
            case R.id.quanbu_qian: currency=null; break;
            case R.id.gfst: source="1"; break;
            case R.id.fgfst: source="0"; break;
            case R.id.allst: source=null; break;
        }
    }

    /**
     * Returns the last style code picked, or 0 if none has been picked on this instance.
     */
    public int getStyleType(){
        return styleType;
    }

    /**
     * Returns the last purchase code picked, or 0 by default.
     */
    public int getPurchaseType(){
        return purchaseType;
    }

    /**
     * Returns "0" or "1" for a specific currency item. It returns null both for the all-currency
     * item and before any currency tap.
     */
    public String getCurrency(){
        return currency;
    }

    /**
     * Returns "1" or "0" for a specific source item. It returns null both for the all-source item
     * and before any source tap.
     */
    public String getSource(){
        return source;

    }





}
