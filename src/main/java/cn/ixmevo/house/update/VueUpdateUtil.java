/*
 * Keeps the Vue web bundle installed and updated under the app's files directory, and tells the
 * listener which index.html to load. init must run first, because it builds the root,
 * unpacked-bundle, zip and patch directory paths from the activity's files dir. installVue makes
 * sure the version recorded in SharedPreferences is unpacked. When nothing is present, it copies
 * and unzips the bundled assets, then asks VersionChecker for updates with this object as
 * callback. An update is applied in these steps: download a binary patch, merge it with the old
 * zip through the native patch method, unzip the result and advance the stored version. The
 * listener then receives the page URL.
 */
package cn.ixmevo.house.update;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.RequiresApi;

import core.common.base.download.DownloadCallback;
import core.common.base.support.net.NetworkConfig;
import core.common.base.support.utils.message.ToastUtil;
import core.common.base.support.utils.storage.FileManager;
import core.common.base.support.utils.storage.PreferenceUtil;
import core.common.base.support.utils.storage.ZipUtil;
import core.common.feature.listener.UpdateListener;
import app.update.UpdateCallback;
import app.update.VersionChecker;

import cn.ixmevo.house.app.App;
import cn.ixmevo.house.data.bean.update.NewVersionBean;

import java.io.File;
import java.util.Objects;

/**
 *<p/> 整个更新框架封装类
 */
public class VueUpdateUtil implements UpdateCallback {

    static {
        // Loads the native library behind patch once, when the class is first initialised; patch
        // throws UnsatisfiedLinkError if the library cannot be linked.
        System.loadLibrary("bspatch");
    }

    private UpdateListener updateListener;
    /**
     * Static, so it holds the path from the latest init call across all instances, and it is null
     * until init runs.
     */
    public static String vueDir;
    public String vueZipDir;
    public String vuePatchDir;
    public String rootDir;
    private Activity activity;

    //当前版本
    public static final String DEFAULT_VERSION = "0.0.77";
    //当前Vue静态资源存放目录
    public static final String VUE_DIR_NAME = "vue";
    //当前Vue压缩包存放目录
    public static final String VUE_ZIP_DIR_NAME = "vueZip";
    //当前Vue补丁文件存放目录
    public static final String VUE_PATCH_DIR_NAME = "vuePatch";

    //SharedPreferences的key
    public static final String VUE_VERSION_KEY = "vue_version";


    /**
     * Must be called before installVue or applyPatch, since every path used there is built here,
     * and it returns this so calls can be chained. With a files dir of /data/files, vueDir becomes
     * /data/files/vue/ and vueZipDir /data/files/vueZip/.
     */
    public VueUpdateUtil init(Activity activity, UpdateListener updateListener) {
        this.activity = activity;
        this.updateListener = updateListener;
        rootDir = activity.getFilesDir().getAbsolutePath() + File.separator;
        vueDir = rootDir + VUE_DIR_NAME + File.separator;
        vueZipDir = rootDir + VUE_ZIP_DIR_NAME + File.separator;
        vuePatchDir = rootDir + VUE_PATCH_DIR_NAME + File.separator;

        return this;
    }

    //复制Assets文件至Vue文件夹,解压并加载对应版本渲染

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void installVue() {
        //先检验SharedPreferences中版本号对应的Vue文件夹，再检验Vue压缩包文件夹是否存在文件
        //如果不存在，进行复制，检查更新
        //如果存在，只进行检查更新
        VersionChecker checker=new VersionChecker(activity.getApplication());
        // The unpacked folder is named after the stored version, falling back to DEFAULT_VERSION,
        // for example vueDir + 0.0.77.
        File file = new File(vueDir + PreferenceUtil.get(VUE_VERSION_KEY, DEFAULT_VERSION));
        // Reads as !exists || (isDirectory && empty), so a missing folder or an empty one counts
        // as not installed; requireNonNull throws if list() returns null.
        if (!file.exists() || file.isDirectory() && Objects.requireNonNull(file.list()).length == 0) {
            // Vue文件优先在zip文件夹中查找
            File zipfile=new File(vueZipDir);
            // Same test on the zip folder; the assets are copied only when that folder is missing
            // or empty.
            if(!zipfile.exists()||zipfile.isDirectory()&&Objects.requireNonNull(zipfile.list()).length==0){
                //默认最低版本压缩包不存在，进行复制
                FileManager
                        .with(App.getInstance())
                        .copyFromAssets(VUE_DIR_NAME,VUE_ZIP_DIR_NAME)
                        .setCopyCallback(new FileManager.CopyCallback() {
                            @Override
                            public void onError(String error) {
                                updateListener.onError("VueZip文件复制失败:"+error);
                            }

                            @RequiresApi(api = Build.VERSION_CODES.O)
                            @Override
                            public void onSuccess() {
                                ToastUtil.show("VueZip文件复制成功");

                                // After copying, only the DEFAULT_VERSION zip is unzipped, so this
                                // fails and reports onError unless the copied assets include a zip
                                // named after that version.
                                if (ZipUtil.unzip(vueZipDir + DEFAULT_VERSION + ".zip",
                                        vueDir + DEFAULT_VERSION)) {
                                    // The stored version is set to DEFAULT_VERSION before the
                                    // check, so the update check starts from the bundled version.
                                    PreferenceUtil.put(VUE_VERSION_KEY, DEFAULT_VERSION);
                                    checker.checkUpdate(PreferenceUtil.get(VUE_VERSION_KEY, DEFAULT_VERSION),
                                    PreferenceUtil.get("device_id",""),VueUpdateUtil.this);
                                } else {
                                    updateListener.onError("Vue文件解压失败");
                                }
                            }
                        });
            }else {
                // Zips exist but the version folder does not, so the zip for the stored version is
                // unzipped again, for example vueZip/0.0.77.zip into vue/0.0.77.
                String version = PreferenceUtil.get(VUE_VERSION_KEY, DEFAULT_VERSION);
                if (ZipUtil.unzip(vueZipDir + version + ".zip",
                        vueDir + version)) {
                    checker.checkUpdate(PreferenceUtil.get(VUE_VERSION_KEY, DEFAULT_VERSION),
                    PreferenceUtil.get("device_id",""),this);
                } else {
                    updateListener.onError("Vue文件解压失败");
                }
            }

        } else {
            // The version folder is already unpacked, so only the update check runs.
            checker.checkUpdate(PreferenceUtil.get(VUE_VERSION_KEY, DEFAULT_VERSION),
                    PreferenceUtil.get("device_id",""),this);
        }
        // Uses the stored version at the moment this line runs; later changes to the key from the
        // callbacks do not update this value.
        NetworkConfig.url="file:///"+vueDir+PreferenceUtil.get(VUE_VERSION_KEY,DEFAULT_VERSION)+"/index.html";
    }

    @Override
    public void onUpdateError(String msg){
        // Check errors are reported, but the current version is still loaded through onNoUpdate.
        updateListener.onError(msg);
        // 检查更新失败时仍加载当前版本
        onNoUpdate();
    }

    @Override
    public void onNoUpdate() {
        updateListener.onLoadUrl("file:///" + vueDir + PreferenceUtil.get(VUE_VERSION_KEY, DEFAULT_VERSION) + "/index.html");
    }

    @Override
    public void onUpdateAvailable(NewVersionBean newVersion) {
        updateListener.onUpdateAvailable(newVersion);
        // The listener is notified first; the patch download and merge then follow and always end
        // with a call to updateListener.onSuccess.
        applyPatch(newVersion);
    }

    /**
     *
     * @param newVersion 新版本Bean
     */

    public void applyPatch(NewVersionBean newVersion){
        // Same path as vueZipDir, so the patch is saved next to the zips, not in vuePatchDir.
        String dir = rootDir + VUE_ZIP_DIR_NAME + File.separator;
        // The name pairs the old and new versions: a stored version of 0.0.77 and a versionCode of
        // 0.0.78 give 0.0.77-0.0.78.patch.
        String filename = PreferenceUtil.get(VUE_VERSION_KEY,DEFAULT_VERSION) + "-" +
                newVersion.versionCode() + ".patch";
        //下载补丁文件
        FileManager
                .with(App.getInstance())
                .download(newVersion.fileUrl(), dir, filename, new DownloadCallback() {
            @Override
            public void onError(String error) {
                // On download failure the error is passed on, and the page of the version still
                // stored is loaded.
                updateListener.onError(error);
                // 下载失败时仍加载当前版本
                updateListener.onSuccess("file:///"+vueDir+PreferenceUtil.get(VUE_VERSION_KEY,DEFAULT_VERSION)+"/index.html");
            }

            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onSuccess(String filePath) {
                // Whichever branch runs below, the method ends by passing the stored version's
                // index.html URL to updateListener.onSuccess, so the new version loads only if the
                // key was advanced.
                ToastUtil.show(filePath);

                // Read before the version key changes, so this names the zip being replaced.
                String oldZipFile = vueZipDir+PreferenceUtil.get(VUE_VERSION_KEY,
                        DEFAULT_VERSION)+".zip";

                String newZipFile = vueZipDir+newVersion.versionCode()+".zip";

                String patchFile = dir + filename;
                // Both inputs must be on disk before the native merge runs; otherwise only an
                // error is reported.
                if(new File(oldZipFile).exists()&&new File(patchFile).exists()){
                    //若老版本与补丁都存在，开始执行合并
                    try {
                        // The arguments are passed in the native declaration's order: old zip, new
                        // zip, then patch file.
                        int result = patch(oldZipFile, newZipFile, patchFile);
                        // Zero means newZipFile was produced; any other value is treated as
                        // failure.
                        if(result==0){//合成成功
                            // From here each step runs only if the one before it succeeded. The
                            // stored version advances to versionCode only after the old zip, the
                            // old unpacked folder and the patch file are all deleted. If any step
                            // fails, the key keeps the old version.
                            ToastUtil.show("合成成功");

                            //解压Zip文件至新的文件夹
                            if(ZipUtil.unzip(vueZipDir+newVersion.versionCode()+".zip",vueDir+newVersion.versionCode())){
                                //解压成功 删除原Zip文件
                                if(new File(oldZipFile).delete()){//原Zip文件删除成功
                                    ToastUtil.show("原Zip文件删除");

                                    //删除原压缩包解压后的文件
                                    if(FileManager.deleteDir(vueDir+PreferenceUtil.get(VUE_VERSION_KEY,DEFAULT_VERSION))){//原解压文件删除成功

                                        ToastUtil.show("原Vue解压文件删除");

                                        //删除补丁文件
                                        if(new File(patchFile).delete()){
                                            ToastUtil.show("差分文件删除成功");
                                            ToastUtil.show("Vue补丁合成成功");
                                            //到此，补丁还原成压缩包已经完成

                                            //修改版本号
                                            PreferenceUtil.put(VUE_VERSION_KEY,newVersion.versionCode());
                                        }else {
                                            ToastUtil.show("差分文件删除失败");
                                            updateListener.onError("差分文件删除失败");
                                        }
                                    }else {//原解压文件删除失败
                                        ToastUtil.show("Vue文件夹删除失败");
                                        updateListener.onError("Vue文件夹删除失败");
                                    }
                                }else {//zip文件删除失败
                                    ToastUtil.show("Zip文件删除失败");
                                    updateListener.onError("Zip文件删除失败");
                                }
                            }else {//解压新zip文件失败
                                ToastUtil.show("新VueZip解压失败");
                                updateListener.onError("新VueZip解压失败");
                            }
                        }else {//合成失败
                            ToastUtil.show("文件合成失败");
                            updateListener.onError("文件合成失败");
                        }
                    } catch (Exception e) {
                        // Exceptions from the merge or cleanup only show a toast, and the listener
                        // gets no onError for them, but the final load below still runs.
                        ToastUtil.show("合并失败："+e);
                    }
                }else {//补丁或是老版本zip不存在
                    ToastUtil.show("未找到原Zip或是新Patch文件");
                    updateListener.onError("未找到原Zip或是新Patch文件");
                }

                //统一加载更新后的Vue文件
                updateListener.onSuccess("file:///"+vueDir+PreferenceUtil.get(VUE_VERSION_KEY,DEFAULT_VERSION)+"/index.html");

            }
        });
    }

    /**
     *
     * @param oldZip 老Zip文件路径
     * @param patchFile 补丁文件路径
     * @param newZip 合并后 新Zip文件存放路径
     * @return 合并结果状态，0为成功
     */
    public static native int patch(String oldZip, String newZip, String patchFile);



}
