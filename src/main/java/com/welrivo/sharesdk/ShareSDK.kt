/*
 * Shares links, plain text and images to Facebook, Twitter, WhatsApp and Instagram, and reports
 * outcomes through a ShareCallBackListener. Facebook shares go through a ShareDialog tied to a
 * CallbackManager that initFaceBook creates. The Facebook show calls use safe calls, so they do
 * nothing until initFaceBook has run. WhatsApp and Instagram shares first check that the app is
 * installed, then start an ACTION_SEND intent aimed at that package. Network images are downloaded
 * by Glide on an IO thread and copied into a temporary file under filesDir. That file is then
 * handed, on the main thread, to the matching local-image method.
 */
package com.welrivo.sharesdk

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.twitter.sdk.android.tweetcomposer.TweetComposer

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.util.Date

class ShareSDK {
    /**
     * Doubles as the initialization flag: initFaceBook returns early while it is set, and release
     * clears it so the next initFaceBook builds a fresh dialog.
     */
    private var callbackManager: CallbackManager? = null
    private var shareDialog: ShareDialog? = null
    private var shareLinkContent: ShareLinkContent? = null
    private lateinit var sharePhoto: SharePhoto
    /**
     * Overwritten by every intent-based share, so it only ever holds the most recently started
     * intent.
     */
    private lateinit var intents: Intent

    fun release() {
        callbackManager = null
        shareDialog = null
        shareLinkContent = null
    }

    fun initFaceBook(context: Activity, callback: ShareCallBackListener): ShareSDK {

        // A repeated call keeps the first dialog, activity and listener; the arguments of later
        // calls are ignored until release.
        if (null != callbackManager) {
            return this
        }

        callbackManager = CallbackManager.Factory.create()
        shareDialog = ShareDialog(context)
        shareDialog!!.registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {

            override fun onCancel() {
                callback.sharingCancelListener()
            }

            override fun onSuccess(result: Sharer.Result) {
                callback.sharingSuccessListener()
            }

            override fun onError(error: FacebookException?) {
                // With the Facebook app installed the raw message is passed on, otherwise it gets
                // an "error-" prefix; a null message becomes the text "null" either way.
                if (isContainPackName(context, "com.facebook.katana")) {
                    callback.sharingFailedDetailListener(error?.message + "")
                } else {
                    callback.sharingFailedDetailListener("error-${error?.message}")
                }
            }

        })

        return this
    }

    fun getBackManager(): CallbackManager? {
        return callbackManager
    }

    /**
     * 分享链接 FaceBook
     */
    fun linkShareForFaceBook(context: Context, url: String) {
        shareLinkContent = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build()

        // AUTOMATIC lets the SDK pick the native app when it is installed; otherwise the web
        // dialog is forced.
        if (isContainPackName(context, "com.facebook.katana")) {
            shareDialog?.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC)
        } else {
            shareDialog?.show(shareLinkContent, ShareDialog.Mode.WEB)
        }
    }

    /**
     * 分享链接 Twitter
     */
    fun linkShareForTwitter(context: Context, url: String, callback: ShareCallBackListener) {
        try {
            // URL throws MalformedURLException for unparsable input, which is reported as a
            // failure instead of opening the composer.
            TweetComposer.Builder(context)
                    .url(URL(url))
                    .show()
        } catch (e: MalformedURLException) {
            callback.sharingFailedListener("Twitter Share Failed")
        }
    }

    /**
     * 分享链接 WhatsApp
     */
    fun linkShareForWhatsApp(context: Context, url: String, callback: ShareCallBackListener) {
        if (isContainPackName(context, "com.whatsapp")) {
            wordsSharing(context, url, "com.whatsapp")
        } else {
            callback.sharingFailedListener("WhatsApp")
        }
    }

    /**
     * 分享本地图片 FaceBook
     */
    fun localImgShareForFaceBook(path: String) {
        // Decoded with downsampling, so a large photo is shared at reduced resolution.
        val bitmap = getLocalImgBitmap(path)
        sharePhoto = SharePhoto.Builder()
                .setBitmap(bitmap)
                .build()
        //分享图片
        val photoContent = SharePhotoContent.Builder()
                .addPhoto(sharePhoto)
                .build()
        // Unlike the link share, this always uses AUTOMATIC mode, whether or not the Facebook app
        // is installed.
        shareDialog?.show(photoContent, ShareDialog.Mode.AUTOMATIC)
    }

    /**
     * 分享本地图片 Twitter
     */
    fun localImgShareForTwitter(context: Context, file: File, callback: ShareCallBackListener, vararg args: String) {
        try {
            // The file must lie under the paths of a FileProvider whose authority is packageName
            // plus ".fileprovider". args must hold at least one string, because args[0] is read as
            // the tweet text.
            TweetComposer.Builder(context)
                    .image(FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file))
                    .text(args[0])
                    .show()
        } catch (e: MalformedURLException) {
            callback.sharingFailedListener("Twitter")
        }
    }

    /**
     * 分享本地图片 WhatsApp
     */
    fun localImgShareForWhatsApp(context: Context, path: String, callback: ShareCallBackListener, vararg args: String) {
        if (isContainPackName(context, "com.whatsapp")) {
            oneImgShare(context, path, "com.whatsapp", callback, *args)
        } else {
            callback.sharingFailedListener("WhatsApp")
        }
    }

    /**
     * 分享本地图片 Instagram
     */
    fun localImgShareForInstagram(context: Context, path: String, callback: ShareCallBackListener, vararg args: String) {
        if (isContainPackName(context, "com.instagram.android")) {
            oneImgShare(context, path, "com.instagram.android", callback, *args)
        } else {
            callback.sharingFailedListener("Instagram")
        }
    }

    /**
     * 分享网络图片 FaceBook
     */
    fun netImgShareForFaceBook(context: Context, url: String) {
        // Download errors are only printed; this path has no listener, so the caller receives no
        // failure signal.
        downloadImgFromNet(context, url).subscribe({
            localImgShareForFaceBook(it.absolutePath)
        }, { it.printStackTrace() })
    }

    /**
     * 分享网络图片 Twitter
     */
    fun netImgShareForTwitter(context: Context, url: String, callback: ShareCallBackListener, vararg args: String) {
        // On success the copied temp file itself, not its path, is passed on.
        downloadImgFromNet(context, url).subscribe({
            localImgShareForTwitter(context, it, callback, *args)
        }, { callback.sharingFailedListener("Twitter") })
    }

    /**
     * 分享网络图片 WhatsApp
     */
    fun netImgShareForWhatsApp(context: Context, url: String, callback: ShareCallBackListener, vararg args: String) {
        downloadImgFromNet(context, url).subscribe({
            localImgShareForWhatsApp(context, it.absolutePath, callback, *args)
        }, { callback.sharingFailedListener("WhatsApp") })
    }

    /**
     * 分享网络图片 Instagram
     */
    fun netImgShareForInstagram(context: Context, url: String, callback: ShareCallBackListener, vararg args: String) {
        downloadImgFromNet(context, url).subscribe({
            localImgShareForInstagram(context, it.absolutePath, callback, *args)
        }, { callback.sharingFailedListener("Instagram") })
    }

    /**
     * 分享字符串 FaceBook
     */
    fun wordsShareForFaceBook(context: Context, msg: String) {
        // Only a quote is set, with no content URL.
        shareLinkContent = ShareLinkContent.Builder()
                .setQuote(msg)
                .build()
        shareDialog?.show(shareLinkContent, ShareDialog.Mode.AUTOMATIC)

    }

    /**
     * 分享字符串 WhatsApp
     */
    fun wordsShareForWhatsApp(context: Context, msg: String, callback: ShareCallBackListener) {
        if (isContainPackName(context, "com.whatsapp")) {
            wordsSharing(context, msg, "com.whatsapp")
        } else {
            callback.sharingFailedListener("com.whatsapp")
        }
    }

    /**
     * 分享字符串 Instagram
     */
    fun wordsShareForInstagram(context: Context, msg: String, callback: ShareCallBackListener) {
        if (isContainPackName(context, "com.instagram.android")) {
            wordsSharing(context, msg, "com.instagram.android")
        } else {
            callback.sharingFailedListener("com.instagram.android")
        }
    }

    /**
     * 获取本地图片的bitmap 防止OOM
     */
    private fun getLocalImgBitmap(pathName: String): Bitmap {
        // First pass with inJustDecodeBounds fills outWidth and outHeight without allocating
        // pixels.
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(pathName, options)
        val srcWidth = options.outWidth
        val srcHeight = options.outHeight
        var inSampleSize = 1 //默认像素压缩比例
        val minLen = 1000 //压缩到的最小大小
        // Examples: 3000x2000 gives 3000/1000 = 3; 800x2500 takes the second branch, 2500/1000 =
        // 2; 2500x800 matches neither branch and stays 1.
        if (srcWidth > minLen && srcHeight > minLen) {
            inSampleSize = srcWidth / minLen
        } else if (srcWidth < minLen && srcHeight > minLen) {
            inSampleSize = srcHeight / minLen
        }
        if (inSampleSize <= 0) {
            inSampleSize = 1
        }

        // RGB_565 stores two bytes per pixel and drops alpha, halving memory compared with
        // ARGB_8888.
        options.inPreferredConfig = Bitmap.Config.RGB_565

        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        return BitmapFactory.decodeFile(pathName, options)
    }

    /**
     * 单张图片的分享
     */
    private fun oneImgShare(context: Context, path: String, pkName: String, callback: ShareCallBackListener, vararg str: String) {

        if (!checkPermission(context)) {
            // context must be an Activity here or the cast throws; the share returns at this point
            // and is not resumed after the permission result (request code 0).
            ActivityCompat.requestPermissions(context as Activity, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            return
        }

        intents = Intent(Intent.ACTION_SEND)
        intents.`package` = pkName
        intents.type = "image/*"
        val file = File(path)
        val uri: Uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        intents.putExtra(Intent.EXTRA_STREAM, uri)
        // Only the first extra string is attached as caption text.
        if (str.isNotEmpty()) intents.putExtra(Intent.EXTRA_TEXT, str[0])
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
        intents.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intents)
    }

    /**
     * check permission
     */
    fun checkPermission(context: Context): Boolean {
        return PackageManager.PERMISSION_DENIED == ContextCompat.checkSelfPermission(context, Manifest.permission_group.STORAGE)
    }

    /**
     * 分享字符串
     */
    private fun wordsSharing(context: Context, msg: String, pkName: String) {
        intents = Intent()
        intents.action = Intent.ACTION_SEND
        intents.type = "text/plain"
        intents.putExtra(Intent.EXTRA_TEXT, msg)
        intents.`package` = pkName
        // Combined with NEW_TASK, CLEAR_TASK clears any existing task of the target before the
        // activity starts.
        intents.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        context.startActivity(intents)
    }

    /**
     * 从网络下载图片
     */
    private fun downloadImgFromNet(context: Context, imgUrl: String): Observable<File> {
        return Observable.create(ObservableOnSubscribe<File> {
            // Glide's blocking get() must not run on the main thread, which is why the emission is
            // moved to Schedulers.io().
            val file = Glide.with(context)
                    .load(imgUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get()
            // Named by the current time in milliseconds, always with a .png suffix whatever the
            // image format; nothing in this class deletes these files.
            val destFile = File(context.filesDir.absolutePath + File.separator + "shareSDK" + File.separator + "temp" + File.separator + Date().time + ".png")
            // Any exception thrown from Glide or copy inside create reaches the subscriber's error
            // handler.
            it.onNext(copy(file, destFile))
            it.onComplete()
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 复制文件
     */
    private fun copy(src: File, dst: File): File {
        if (!dst.exists()) {
            // Creates the shareSDK/temp folders on first use.
            dst.parentFile.mkdirs()
            File(dst.absolutePath)
        }
        var `is`: FileInputStream? = null
        var out: FileOutputStream? = null
        try {
            `is` = FileInputStream(src)
            out = FileOutputStream(dst)
            val buff = ByteArray(1024)
            // 写数据
            var len = `is`.read(buff)
            // Copies in 1024-byte chunks until read returns -1 at end of file.
            while (len > 0) {
                out.write(buff, 0, len)
                len = `is`.read(buff)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrown after logging so the download Observable fails instead of emitting a
            // partial file.
            throw e
        } finally {
            try {
                `is`?.close()
                out?.close()
            } catch (e: IOException) {
                // Close failures are only logged and do not change the returned file.
                e.printStackTrace()
            }
        }
        return dst
    }


    /**
     * 判断是否已安装指定app
     */
    @Synchronized
    fun isContainPackName(context: Context, pkgName: String): Boolean {
        try {
            // getPackageInfo throws NameNotFoundException for packages that are missing or not
            // visible to this app, which falls through to false.
            val packageInfo = context.packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES)
            if (packageInfo != null) {
                return true
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }
}
