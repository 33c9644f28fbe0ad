/*
 * Lets the profile screen update the current user through ProfileModel, either from a User object
 * or from multipart form parts. Both editPersonalInfo overloads check connectivity first; when
 * offline they only call changeInfoConnexionFialed and show no loading. getUploadBitmap decodes,
 * scales and writes the image on the io scheduler. Then, on the main thread, it builds the form
 * from the stored current user, adds the old photo prefix and the image file, and hands the list
 * to the multipart editPersonalInfo. The bitmap shown as the new avatar passes between those
 * stages through the tempBitmap field.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.ParcelFileDescriptor;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.login.User;
import mirilor.android.contract.ProfileContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ProfileModel;
import mirilor.android.util.BitmapUtils;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfilePresenter extends BasePresenter<ProfileContract.Model, ProfileContract.View> {

    public ProfilePresenter(ProfileContract.View view) {
        super(view);
    }

    @Override
    public ProfileContract.Model obtainModel() {
        return new ProfileModel();
    }

    /**
     * Loading is shown only when a connection exists. Success reports the returned User before
     * hiding loading, and failure reports the ApiException message.
     */
    public void editPersonalInfo(Context context, List<MultipartBody.Part> list) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            Observer<User> observer = new NetObserver<User>() {
                @Override
                public void onSuccess(User bean) {
                    mView.changeInfoSuccess(bean);
                    mView.hideLoading();
                }

                @Override
                public void onError(ApiException ex) {
                    mView.changeInfoFailed(ex.getMessage());
                    mView.hideLoading();
                }
            };
            mModel.changePersonalInfo(context, list).subscribe(observer);
        } else {
            mView.changeInfoConnexionFialed();
        }
    }

    /**
     * Same flow as the multipart overload, but the model receives the User object itself.
     */
    public void editPersonalInfo(Context context, User user) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            Observer<User> observer = new NetObserver<User>() {
                @Override
                public void onSuccess(User bean) {
                    mView.changeInfoSuccess(bean);
                    mView.hideLoading();
                }

                @Override
                public void onError(ApiException ex) {
                    mView.changeInfoFailed(ex.getMessage());
                    mView.hideLoading();
                }
            };
            mModel.changePersonalInfo(context, user).subscribe(observer);
        } else {
            mView.changeInfoConnexionFialed();
        }
    }

    /**
     * Holds the scaled bitmap from getUploadBitmap. It is written in the third map step on the io
     * thread and read in the consumer after observeOn moves to the main thread.
     */
    private Bitmap tempBitmap = null;

    /**
     * Decodes the image from the descriptor and scales it to 200x200. It then writes it to imgpath
     * and posts it with the current profile fields. Any failure along the way is printed and
     * reported to the view through changeInfoFailed.
     */
    public void getUploadBitmap(final Context mContext, final File imgpath, ParcelFileDescriptor fileDescriptor) {
        // The returned Disposable is registered with addDispose at the end of the method.
        Disposable subscribe = Observable.just(fileDescriptor).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io())
                .map(new Function<ParcelFileDescriptor, Bitmap>() {
                    @Override
                    public Bitmap apply(ParcelFileDescriptor fileDescriptor) throws Exception {
                        Bitmap zoomBigBitmap = BitmapUtils.compressInSampleSize(200F,
                                200F, fileDescriptor);
                        return zoomBigBitmap;
                    }
                }).map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) throws Exception {
                        // A second scaling pass to 200 by 200 runs on the bitmap decoded from the
                        // descriptor; its result is both displayed and written to disk.
                        Bitmap zoomBitmap = BitmapUtils.zoomImage(bitmap, 200F,
                                200F);
                        return zoomBitmap;
                    }
                }).map(new Function<Bitmap, File>() {
                    @Override
                    public File apply(Bitmap bitmap) throws Exception {
                        tempBitmap = bitmap;
                        // The File returned here, rather than imgpath itself, is what gets
                        // uploaded below.
                        File file = BitmapUtils.comressQuality(bitmap, imgpath,
                                200);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        mView.updateAvatar(tempBitmap);
                        List<MultipartBody.Part> parts = filesToMultipartBodyParts(mContext);
                        // old_photo carries the current user's prefix, which is read again from
                        // UserInfoUtil at this point.
                        parts.add(MultipartBody.Part.createFormData("old_photo", UserInfoUtil.getCurrentUser(mContext).getPrefix()));
                        RequestBody photoBody = RequestBody.create(
                                MediaType.parse("image/png"),
                                file);


                        // The image goes in a part named file, using the written file's own name
                        // as its filename.
                        parts.add(MultipartBody.Part.createFormData("file", file.getName(), photoBody));
                        // Reuses the multipart overload, which checks connectivity again; if
                        // offline by then, the avatar has already changed on screen but no upload
                        // is made.
                        editPersonalInfo(mContext, parts);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mView.changeInfoFailed(throwable.getMessage());
                    }
                });
        addDispose(subscribe);
    }

    /**
     * 将应用场景的用户信息转换为multipart格式
     *
     * @param context
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(Context context) {
        // The list is mutable because getUploadBitmap appends the photo parts to it.
        List<MultipartBody.Part> parts = new ArrayList<>();
        // 首先将普通类型的form字段添加到part
        Map<String, String> user = new HashMap<>();
        User mUser = UserInfoUtil.getCurrentUser(context);
        user.put("email", mUser.getEmail());
        user.put("first_name", mUser.getFirst_name());
        user.put("last_name", mUser.getLast_name());
        // Numeric ids are sent as decimal text, so id 42 becomes "42".
        user.put("website_id", String.valueOf(mUser.getWebsite_id()));
        user.put("id", String.valueOf(mUser.getId()));
        // Only the first address flagged as default shipping is sent; with no addresses, or none
        // flagged, default_shipping_id is left out entirely.
        if (mUser.getAddresses() != null && mUser.getAddresses().size() > 0) {
            for (int i = 0; i < mUser.getAddresses().size(); i++) {
                if (mUser.getAddresses().get(i).isDefault_shipping()) {
                    user.put("default_shipping_id", String.valueOf(mUser.getAddresses().get(i).getId()));
                    break;
                }
            }
        }
        for (Map.Entry<String, String> mapEntry : user.entrySet()) {
            MultipartBody.Part part = MultipartBody.Part.createFormData(mapEntry.getKey(), mapEntry.getValue());
            parts.add(part);
        }
        return parts;
    }
}
