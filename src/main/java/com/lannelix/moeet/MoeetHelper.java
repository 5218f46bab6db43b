/*
 * Acts as a single app-wide helper that bundles three kinds of work: a OnekeyShare share sheet
 * with optional "post" and "save locally" buttons, a family of Glide loaders that differ mostly in
 * placeholder and decode options, and builders for storage folders and file names. init must run
 * first, because it stores the Context that every folder method hands to DirCacheUtils and creates
 * the notifier that getNotifier returns. Folder methods create their folder when it is missing and
 * return its path. Name builders join the device model, the current time and a random number. The
 * one other piece of shared state is a selected UUID string that callers set, read and clear.
 */
package com.lannelix.moeet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.cn.sharesdk.onekeyshare.OnekeyShare;
import com.lannelix.moeet.Activity.FaDongTaiActivity;
import com.lannelix.moeet.Utils.DirCacheUtils;
import com.lannelix.moeet.Utils.JiguangNotifier;
import com.lannelix.moeet.Utils.NameToId;
import com.lannelix.moeet.Utils.SDCardHelper;
import com.lannelix.moeet.camera.photo.model.PhotoItem;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * <pre>
 *     desc   : App helper
 * </pre>
 */
public class MoeetHelper implements Serializable {
    /**
     * Fixed so that serialized copies keep matching this class; readResolve below then swaps any
     * copy for the singleton.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Private so that the only instance is the one built by the holder class below.
     */
    private MoeetHelper(){}

    /**
     * 内部类实现的单例
     */
    private  static class SingletonHolder{
        /**
         * The JVM creates this instance on the first getInstance call, when it initializes the
         * holder class; class initialization is thread-safe, so no lock is needed.
         */
        static final MoeetHelper INSTANCE = new MoeetHelper();
    }

    public static MoeetHelper getInstance(){
        return SingletonHolder.INSTANCE;
    }

    /**
     * Deserializing the helper would otherwise build a second instance; returning getInstance()
     * discards it, along with any field values it carried, and keeps one shared object.
     */
    private Object readResolve(){
        return getInstance();
    }

    /**
     * Set only by init. Every folder method below passes it to DirCacheUtils, so those methods
     * depend on init having run.
     */
    private Context mContext;
    private JiguangNotifier notifier;


    /**
     * Synchronized so that two threads calling init at once cannot leave a Context from one call
     * and a notifier from the other. A later call replaces both fields.
     */
    public synchronized void init(Context context) {
        mContext = context;
        notifier = new JiguangNotifier(context);
    }

    /**
     * 初始化分享参数
     *
     * @param context           上下文
     * @param title             标题
     * @param content           摘要
     * @param imageUrl          图片
     * @param showCustomization 是否显示自定义按钮
     * @param photos            发布动态时使用的图片
     */
    public void initShareSdkPlatFrom(final Context context, String title, String content, String imageUrl, boolean showCustomization, final ArrayList<PhotoItem> photos) {

        // Builds and shows a share sheet fixed to the QQ platform. Text fields are set only when
        // they are non-empty, the two custom buttons are added only when showCustomization is
        // true, and imageUrl decides between a remote URL and a local path.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // The title shown is the title plus content on a second line, for example "A" and "B" give
        // "A\r\nB". With an empty title no title is set, even when content has text.
        if (!StringUtils.isEmpty(title)) {
            oks.setTitle(title + "\r\n" + content);
        }
        if (!StringUtils.isEmpty(content)) {
            oks.setText(content);
        }
        // 自定义的按钮
        if (showCustomization) {

            oks.setCustomerLogo(ImageUtils.getBitmap(R.mipmap.ssdk_oks_classic_dongtai),
                    "发布动态", new View.OnClickListener() {
                        public void onClick(View v) {
                            // Opens the post screen with the photos passed in, ignoring imageUrl;
                            // the string arguments are passed on unchanged.
                            FaDongTaiActivity.start2(context,photos,"photoPickerActionDone","release_picture",null);
                        }
                    });

            oks.setCustomerLogo(ImageUtils.getBitmap(R.mipmap.ssdk_oks_classic_xiazai),
                    "保存本地", new View.OnClickListener() {
                        public void onClick(View v) {
                            // Splits the path at its last "/": for "/x/y/p.jpg", temp1 is "/p.jpg"
                            // (slash kept) and temp2 is "/x/y", so the File rebuilt from them is
                            // the same path. Requires at least one "/", since lastIndexOf returns
                            // -1 otherwise and substring(-1) throws.
                            String temp1 = imageUrl.substring(imageUrl.lastIndexOf("/"));
                            String temp2 = imageUrl.substring(0, imageUrl.lastIndexOf("/"));
                            File file = new File(temp2, temp1);
                            // The copy keeps the source file name, so saving the same image twice
                            // targets the same file under AppPaths.imageDir.
                            File newFile = new File(AppPaths.imageDir, temp1);
                            // copyFile reports success as a boolean; on failure nothing is
                            // broadcast and no message is shown.
                            if (FileUtils.copyFile(file, newFile)) {
                                //发送广播刷新相册
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                // Asking the media scanner to index the new file is what makes the
                                // copy show up in the gallery.
                                intent.setData(Uri.fromFile(newFile));
                                context.sendBroadcast(intent);
                                ToastUtils.showShort("保存成功");
                            }
                        }
                    });

        }
        if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http://")) {
            oks.setImageUrl(imageUrl);
        } else if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("https://")) {
            oks.setImageUrl(imageUrl);
        } else {
            // 本地图片路径
            oks.setImagePath(imageUrl);
        }


        // 设置QQ分享参数
        oks.setPlatform(QQ.NAME);
        // Uses the content as the comment whether or not it is empty.
        oks.setComment(content);
        // A new callback per share; its only visible effect is a success toast.
        oks.setCallback(new ShareCallback());
        // Needs a Context that can show the sheet; everything above only configures oks.
        oks.show(context);
    }

    /**
     * Logs every outcome under the tag "throwable". Only onComplete shows anything to the user;
     * errors and cancels are only logged.
     */
    public static class ShareCallback implements PlatformActionListener {
        public void onComplete(Platform platform, int action,
                               HashMap<String, Object> res) {
            Log.d("throwable", "onComplete");
            ToastUtils.showShort("分享成功");
        }

        public void onError(Platform platform, int action, Throwable t) {
            // String.valueOf keeps a null message from throwing and logs the word null instead.
            Log.d("throwable", String.valueOf(t.getMessage()));
        }

        public void onCancel(Platform platform, int action) {
            Log.d("throwable", "onCancel" + platform.getName());
        }
    }

    /**
     * Returns null until init has run.
     */
    public JiguangNotifier getNotifier() {
        return notifier;
    }

    /**
     * Every Glide loader below follows this pattern. A url that contains "gif" anywhere, not just
     * as the extension, is loaded as an animated GIF with no options, so it gets no placeholder or
     * crop, and any exception from that call is swallowed. Any other url, including null or empty,
     * loads as a still image with software bitmaps, centerCrop, no fade, and the given drawable as
     * placeholder and error image; Glide shows the error drawable when the load fails or the url
     * is empty.
     */
    public void getDefaultGlideBigPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            // disallowHardwareConfig keeps decoded bitmaps in normal memory, so their pixels stay
            // readable; dontAnimate stops the crossfade when the image replaces the placeholder.
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.load_default_icon)
                    .error(R.drawable.load_default_icon);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same as the loader above, except that placeholder and error are a solid opaque colour (alpha
     * 0xff) built in code instead of a drawable resource.
     */
    public void getDefaultGlideBigColorPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()

                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(new ColorDrawable(0xfff8f8f8))
                    .error(new ColorDrawable(0xfff8f8f8));

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same as the colour loader above, with a darker opaque colour as placeholder and error.
     */
    public void getDefaultGlideBigBlackColorPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()

                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(new ColorDrawable(0xff2c2e33))
                    .error(new ColorDrawable(0xff2c2e33));

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same options as the other loaders, with default_img as placeholder and error; no circular
     * transform is applied here.
     */
    public void getDefaultGlideCircleOptionsBuilder(Context context, String url, ImageView view) {
        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.default_img)
                    .error(R.drawable.default_img);
            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Picks by "http" rather than "gif": a url containing "http" is loaded as it is with no
     * options, and any exception is swallowed. Anything else, such as a bare resource name, is
     * passed through NameToId.toId and the result is loaded, outside the try.
     */
    public void setImageRes(Context context, String url, ImageView view) {
        if(!TextUtils.isEmpty(url) && url.contains("http")){
            try {
                Glide.with(context).load(url).into(view);
            }catch (Exception e){
            }
        }else {
            Glide.with(context).load(NameToId.toId(url)).into(view);
        }
    }

    /**
     * Same pattern as the first loader, with defaul_harvert_icon as placeholder and error.
     */
    public void getDefaultGlideHarverstPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defaul_harvert_icon)
                    .error(R.drawable.defaul_harvert_icon);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Adds PREFER_RGB_565, which uses 2 bytes per pixel instead of 4, so a 1000x1000 image takes
     * about 2 MB instead of 4 MB. "Prefer" lets Glide keep a 4-byte format for images with
     * transparency. The second disallowHardwareConfig repeats the first and changes nothing.
     */
    public void getDefaultGlideHarverstPictureOptionsBuilderDisallowHardwareConfig(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defaul_harvert_icon)
                    .error(R.drawable.defaul_harvert_icon)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .disallowHardwareConfig();

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same pattern, with the scaled harvest drawable as placeholder and error.
     */
    public void getDefaultSingleGlideHarverstPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defaul_scale_harvert_icon)
                    .error(R.drawable.defaul_scale_harvert_icon);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same pattern, with defalt_skill_img as placeholder and error.
     */
    public void getDefaultGlideSkillPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defalt_skill_img)
                    .error(R.drawable.defalt_skill_img);

            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same pattern, with defaul_campaint_icon as placeholder and error.
     */
    public void getDefaultGlideCampaintPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defaul_campaint_icon)
                    .error(R.drawable.defaul_campaint_icon);


            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Its options are the same as getDefaultGlideCampaintPictureOptionsBuilder's, including the
     * placeholder.
     */
    public void getDefaultGlideCampaintTranslatePictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defaul_campaint_icon)
                    .error(R.drawable.defaul_campaint_icon);


            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same pattern, with defaul_banner_icon as placeholder and error.
     */
    public void getDefaultGlideBannerPictureOptionsBuilder(Context context, String url, ImageView view) {
        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.defaul_banner_icon)
                    .error(R.drawable.defaul_banner_icon);


            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same pattern, with default_avatar as placeholder and error.
     */
    public void getDefaultGlideAvatarPictureOptionsBuilder(Context context, String url, ImageView view) {

        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar);


            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Same pattern, but the caller supplies the drawable resource id used as both placeholder and
     * error.
     */
    public void getDefaultGlideCustomPlaceHolderPictureOptionsBuilder(Context context, int placeHolder, String url, ImageView view) {
        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(placeHolder)
                    .error(placeHolder);


            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }

    /**
     * Unlike the others, the whole body is inside the try, so exceptions from the still-image
     * branch are swallowed too; with no placeholder or error set, the view shows nothing while
     * loading or after a failure.
     */
    public void getDefaultGlideNoPlaceHolderOptionsBuilder(Context context, String url, ImageView view) {
        try {
            if(!TextUtils.isEmpty(url) && url.contains("gif")){
                Glide.with(context).asGif().load(url).into(view);

            }else {
                RequestOptions options = new RequestOptions()
                        .disallowHardwareConfig()
                        .centerCrop()
                        .dontAnimate();


                Glide.with(context)
                        .load(url)
                        .apply(options)
                        .into(view);
            }
        }catch (Exception e){
        }
    }

    /**
     * Same options as getDefaultGlideBigPictureOptionsBuilder, load_default_icon included.
     */
    public void getDefaultGlideLocationPictureOptionsBuilder(Context context, String url, ImageView view) {
        if(!TextUtils.isEmpty(url) && url.contains("gif")){
            try {
                Glide.with(context).asGif().load(url).into(view);
            }catch (Exception e){
            }
        }else {
            RequestOptions options = new RequestOptions()
                    .disallowHardwareConfig()
                    .centerCrop()
                    .dontAnimate()
                    .placeholder(R.drawable.load_default_icon)
                    .error(R.drawable.load_default_icon);


            Glide.with(context)
                    .load(url)
                    .apply(options)
                    .into(view);
        }
    }


    /**
     * Goes up two levels from the DirCacheUtils cache path and appends "/nbchat/post": for a cache
     * path /a/b/c the result is /a/nbchat/post. The cache path needs at least two parent levels,
     * or getParentFile returns null and the chain throws. The mkdirs result is ignored, so the
     * path is returned even if the folder could not be created.
     */
    public String getLocalPublishDirPath() {

        String zyfishLocalDicPath = new File(DirCacheUtils.getCacheDirPath(mContext))
                .getParentFile().getParentFile().getAbsolutePath();
        File zyfishDic = new File(zyfishLocalDicPath + "/nbchat/post");

        if (!zyfishDic.exists()) {

            zyfishDic.mkdirs();
        }

        return zyfishDic.getAbsolutePath();
    }

    //旧的文件保存
    public String getOldSaveFilePublishDirPath() {

        // Unlike the "new" folders, this one sits directly inside the cache folder rather than two
        // levels up.
        File cachesDir = new File(DirCacheUtils.getCacheDirPath(mContext) + "/file");

        if (!cachesDir.exists()) {

            cachesDir.mkdirs();
        }

        return cachesDir.getAbsolutePath();
    }

    //新的文件保存
    public String getSaveFilePublishDirPath() {

        // Same two-levels-up base as getLocalPublishDirPath; the "#" is a plain character in the
        // folder name.
        String zyfishFileDicPath = new File(DirCacheUtils.getCacheDirPath(mContext))
                .getParentFile().getParentFile().getAbsolutePath();
        File zyfishFileDic = new File(zyfishFileDicPath + "/nbchat#ziyafish/file");

        if (!zyfishFileDic.exists()) {

            zyfishFileDic.mkdirs();
        }

        return zyfishFileDic.getAbsolutePath();
    }

    //新的banner图保存
    public String getSaveBannerPublishDirPath() {
        // Sibling of the file folder, under the same "nbchat#ziyafish" parent.
        String zyfishFileDicPath = new File(DirCacheUtils.getCacheDirPath(mContext))
                .getParentFile().getParentFile().getAbsolutePath();
        File zyfishFileDic = new File(zyfishFileDicPath + "/nbchat#ziyafish/banner");

        if (!zyfishFileDic.exists()) {

            zyfishFileDic.mkdirs();
        }

        return zyfishFileDic.getAbsolutePath();
    }

    //新的apk文件保存
    public String getSaveApkFilePublishDirPath() {
        // Sibling of the file and banner folders, under the same parent.
        String zyfishFileDicPath = new File(DirCacheUtils.getCacheDirPath(mContext))
                .getParentFile().getParentFile().getAbsolutePath();
        File zyfishFileDic = new File(zyfishFileDicPath + "/nbchat#ziyafish/apk");

        if (!zyfishFileDic.exists()) {

            zyfishFileDic.mkdirs();
        }

        return zyfishFileDic.getAbsolutePath();
    }

    //klog日志记录保存
    public File getKLogFilePublishDirPath() {

        // Returns the File itself, unlike the folder methods that return a path string; it lives
        // directly inside the cache folder.
        File cachesDir = new File(DirCacheUtils.getCacheDirPath(mContext) + "/log");

        if (!cachesDir.exists()) {

            cachesDir.mkdirs();
        }

        return cachesDir;
    }

    public String generateKlogGetuiFileName() {
        // The dot replacement and space removal run on the name before ".txt" is appended, so the
        // extension keeps its dot. Example: model "AB 1.5", time 12345 and random 42 give
        // "AB105_getui_12345_42.txt". Two calls in the same millisecond clash only if they draw
        // the same number from 0 to 4999.
        return (Build.MODEL + "_getui_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".txt";
    }

    /**
     * Same scheme as the getui log name, with "_net_" as the tag.
     */
    public String generateKlogNetFileName() {
        return (Build.MODEL + "_net_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".txt";
    }

    /**
     * Same scheme, with "_exception_" as the tag.
     */
    public String generateKlogExceptionFileName() {
        return (Build.MODEL + "_exception_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".txt";
    }

    //新的视频保存
    public String getSaveVideoFilePublishDirPath() {

        // Two levels up from the cache folder, like the other new folders, but directly under that
        // base with no "nbchat" part.
        String zyfishVideoDicPath = new File(DirCacheUtils.getCacheDirPath(mContext))
                .getParentFile().getParentFile().getAbsolutePath();
        File zyfishVideoDic = new File(zyfishVideoDicPath + "/video");

        if (!zyfishVideoDic.exists()) {

            zyfishVideoDic.mkdirs();
        }

        return zyfishVideoDic.getAbsolutePath();
    }

    public String getRecoredVideoFilePublishDirPath() {

        // Same base as the video folder above, with a "recoder/video" subfolder.
        String zyfishVideoDicPath = new File(DirCacheUtils.getCacheDirPath(mContext))
                .getParentFile().getParentFile().getAbsolutePath();
        File zyfishVideoDic = new File(zyfishVideoDicPath + "/recoder/video");

        if (!zyfishVideoDic.exists()) {

            zyfishVideoDic.mkdirs();
        }

        return zyfishVideoDic.getAbsolutePath();
    }

    /**
     * Copies nothing itself: it makes sure zyfish/zycompress exists under the SD card base folder
     * and returns its path. It returns null when SDCardHelper reports no base folder (null or
     * empty), so callers must check for null.
     */
    public String copyCompressVideoToExternalStorageDirectory() {
        String mExternaStorageDirectoryPath = SDCardHelper.getSDCardBaseDir();
        String mZyfishExternaStorageDirectoryPath;

        if (TextUtils.isEmpty(mExternaStorageDirectoryPath)) {

            // "NO SDCARD"
        } else {

            File file = new File(mExternaStorageDirectoryPath + File.separator + "zyfish" + File.separator + "zycompress");

            if (!file.exists()) {

                file.mkdirs();
            }

            mZyfishExternaStorageDirectoryPath = file.getAbsolutePath();
            return mZyfishExternaStorageDirectoryPath;
        }

        return null;
    }

    /**
     * Same as the compress folder method, but for zyfish/zyrecord; it also returns null when there
     * is no SD card base folder.
     */
    public String copyRecordVideoToExternalStorageDirectory() {

        String mExternaStorageDirectoryPath = SDCardHelper.getSDCardBaseDir();
        String mZyfishExternaStorageDirectoryPath;

        if (TextUtils.isEmpty(mExternaStorageDirectoryPath)) {

            // "NO SDCARD"
        } else {

            File file = new File(mExternaStorageDirectoryPath + File.separator + "zyfish" + File.separator + "zyrecord");

            if (!file.exists()) {

                file.mkdirs();
            }

            mZyfishExternaStorageDirectoryPath = file.getAbsolutePath();
            return mZyfishExternaStorageDirectoryPath;
        }

        return null;
    }

    public String generateAvatarPictureName() {
        // Same scheme as the log names, with an "_avator_" tag and ".png" appended after the
        // cleanup.
        return (Build.MODEL + "_avator_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".png";
    }

    public String generatePostPictureName() {
        // Same scheme with a "_post_" tag and ".png".
        return (Build.MODEL + "_post_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".png";
    }

    public String generatePostPictureName2() {
        // Same as generatePostPictureName but ending in ".gif".
        return (Build.MODEL + "_post_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".gif";
    }

    public String generateVideoPictureName() {
        // Same scheme with a "_video_" tag and ".jpg".
        return (Build.MODEL + "_video_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".jpg";
    }

    public String generateVideoName() {
        String modelName = Build.MODEL;
        if (!TextUtils.isEmpty(modelName)) {
            int nameLength = modelName.length();
            // Keeps only the last three characters of the model: "AB 1.5" becomes "1.5", so the
            // name is "105_12345_42.mp4". A non-empty model shorter than three characters gives a
            // negative start index, and substring throws.
            modelName = modelName.substring(nameLength - 3, nameLength);
        }
        return (modelName + "_" + System.currentTimeMillis() + "_" + new Random().nextInt(5000))
                .replace(".", "0").replaceAll(" ", "") + ".mp4";
    }

    public String postDataIdentify() {
        // Only spaces are removed; dots stay, the random part is 0 to 99, and no extension is
        // added.
        return (Build.MODEL + "_" + System.currentTimeMillis() + "_" + new Random().nextInt(100)).replaceAll(" ", "");
    }


    /**
     * Empty string means nothing is selected; the singleton shares this value with every caller
     * until it is set again or cleared.
     */
    private String harvestExploreSelectUUId = "";

    public String getHarvestExploreSelectUUId() {
        return harvestExploreSelectUUId;
    }

    public void setHarvestExploreSelectUUId(String harvestExploreSelectUUId) {
        this.harvestExploreSelectUUId = harvestExploreSelectUUId;
    }

    public void removeHarvetExploreSelectUUID() {
        // Resets to the empty value, the same as the initial state.
        harvestExploreSelectUUId = "";
    }

    public String generateSharePicName() {
        // A fixed name, so each file saved under it replaces the previous one; the watermark names
        // below work the same way.
        return "share_logo.jpg";
    }

    /**
     * The "last" and plain watermark sets each have four horizontal (h) and four vertical (v)
     * names, numbered 1 to 4.
     */
    public String generateWaterLastMarkH1Name() {
        return "watermark_last_h_1.png";
    }

    public String generateWaterLastMarkH2Name() {
        return "watermark_last_h_2.png";
    }

    public String generateWaterLastMarkH3Name() {
        return "watermark_last_h_3.png";
    }

    public String generateWaterLastMarkH4Name() {
        return "watermark_last_h_4.png";
    }

    public String generateWaterLastMarkV1Name() {
        return "watermark_last_v_1.png";
    }

    public String generateWaterLastMarkV2Name() {
        return "watermark_last_v_2.png";
    }

    public String generateWaterLastMarkV3Name() {
        return "watermark_last_v_3.png";
    }

    public String generateWaterLastMarkV4Name() {
        return "watermark_last_v_4.png";
    }

    public String generateWaterMarkH1Name() {
        return "watermark_h_1.png";
    }

    public String generateWaterMarkH2Name() {
        return "watermark_h_2.png";
    }

    public String generateWaterMarkH3Name() {
        return "watermark_h_3.png";
    }

    public String generateWaterMarkH4Name() {
        return "watermark_h_4.png";
    }

    public String generateWaterMarkV1Name() {
        return "watermark_v_1.png";
    }

    public String generateWaterMarkV2Name() {
        return "watermark_v_2.png";
    }

    public String generateWaterMarkV3Name() {
        return "watermark_v_3.png";
    }

    public String generateWaterMarkV4Name() {
        return "watermark_v_4.png";
    }
}
