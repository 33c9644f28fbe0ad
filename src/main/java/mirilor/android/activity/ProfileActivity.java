/*
 * Shows the signed-in user's profile and lets each field be edited, either on a child screen or
 * inline. onResume reloads the user through initUserInfo, and onActivityResult patches single
 * labels when an edit screen returns. Gender and birth date are changed here and sent to
 * ProfilePresenter.editPersonalInfo as multipart form fields. A new avatar comes from the camera
 * or the gallery: runtime permission checks run first, then the crop screen, then the cropped
 * image goes to the presenter. The camera capture, the crop and the upload all share the cameraUri
 * field across activity results.
 */
package mirilor.android.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.login.User;
import mirilor.android.contract.ProfileContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.presenter.ProfilePresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.PermissionPageUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.SmsUtils;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.CircleImageView;
import mirilor.android.widget.SelectPopupWindow;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.pickerview.builder.TimePickerBuilder;
import mirilor.android.widget.pickerview.listener.CustomListener;
import mirilor.android.widget.pickerview.listener.OnTimeSelectListener;
import mirilor.android.widget.pickerview.view.TimePickerView;

import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MultipartBody;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * RuntimePermissions pairs with the ProfileActivityPermissionsDispatcher calls below. Each
 * ...WithPermissionCheck call runs the matching NeedsPermission method once its permissions are
 * granted, or one of the rationale, denied or never-ask methods otherwise.
 */
@RuntimePermissions
public class ProfileActivity extends BaseActivity<ProfilePresenter> implements ProfileContract.View, View.OnClickListener {

    @BindView(R.id.profile_nav)
    StatusBar profileNav;
    @BindView(R.id.avatar_img)
    CircleImageView avatarImg;
    @BindView(R.id.first_name)
    RelativeLayout firstNameLayout;
    @BindView(R.id.last_name)
    RelativeLayout lastNameLayout;
    @BindView(R.id.email)
    RelativeLayout emailLayout;
    @BindView(R.id.mobile_number)
    RelativeLayout mobileLayout;
    @BindView(R.id.gender)
    RelativeLayout genderLayout;
    @BindView(R.id.avatar)
    RelativeLayout avatarLayout;
    @BindView(R.id.born_date)
    RelativeLayout bornDateLayout;
    @BindView(R.id.avatar_arrow)
    ImageView avatarArrow;
    @BindView(R.id.txt_avatar)
    TextView avatarLabel;
    @BindView(R.id.value_first_name)
    TextView firstNameValue;
    @BindView(R.id.txt_first_name)
    TextView firstNameLabel;
    @BindView(R.id.last_name_arrow)
    ImageView lastNameArrow;
    @BindView(R.id.value_last_name)
    TextView lastNameValue;
    @BindView(R.id.txt_last_name)
    TextView lastNameLabel;
    @BindView(R.id.value_email)
    TextView emailValue;
    @BindView(R.id.txt_email)
    TextView emailLabel;
    @BindView(R.id.value_mobile_number)
    TextView mobileValue;
    @BindView(R.id.mobile_verify_img)
    ImageView mobileVerifyImg;
    @BindView(R.id.txt_mobile_number)
    TextView mobileLabel;
    @BindView(R.id.value_gender)
    TextView genderValue;
    @BindView(R.id.gender_arrow)
    ImageView genderArrow;
    @BindView(R.id.txt_gender)
    TextView genderLabel;
    @BindView(R.id.value_born_date)
    TextView bornDateValue;
    @BindView(R.id.txt_born_date)
    TextView bornDateLabel;
    @BindView(R.id.first_name_arrow)
    ImageView firstNameArrow;
    @BindView(R.id.mobile_number_arrow)
    ImageView mobileArrow;
    @BindView(R.id.born_date_arrow)
    ImageView bornDateArrow;
    @BindView(R.id.profile_root_view)
    View rootView;
    @BindView(R.id.rlDelete)
    RelativeLayout rlDelete;
    @BindView(R.id.tvDis)
    TextView tvDis;
    @BindView(R.id.tvDelete)
    TextView tvDelete;
    /**
     * Both popups are built the first time their row is tapped and are reused afterwards, so their
     * listeners and labels are set only once.
     */
    private SelectPopupWindow avatarSelectPopup, genderSelectPopup;
    /**
     * Reloaded from UserInfoUtil on every onResume, so it reflects edits made on child screens
     * when this screen comes back to the front.
     */
    private User currentUser;

    /**
     * Built once in initData, then shown again each time the birth date row is tapped.
     */
    private TimePickerView pvBornTime;
    private ConnexionDialog connexionDialog;

    private AlertDialog alertDialog;
    /**
     * Holds the image being worked on. For the camera it is the MediaStore row the photo is
     * written to and then cropped in place. For the gallery it holds the picked image, and after
     * cropping it holds the crop result, which is the Uri opened for upload.
     */
    private Uri cameraUri;
    private File imgPath;
    /**
     * Set by the avatar popup before a permission check starts; initDB reads it to choose between
     * capture and gallery.
     */
    private boolean isCamera;

    /**
     * These three dialog builders are created in initPermissionsDialog and reused. Each show() on
     * a builder makes a fresh dialog, so a message set just before show() takes effect.
     */
    private androidx.appcompat.app.AlertDialog.Builder mRationale;
    private androidx.appcompat.app.AlertDialog.Builder mDenied;
    private androidx.appcompat.app.AlertDialog.Builder mNeverAskAgain;
    /**
     * Set by the rationale callbacks so the dialog buttons can proceed with the pending permission
     * request or cancel it.
     */
    private PermissionRequest request;
    /**
     * Request codes for the system crop, camera capture and gallery pick results; onActivityResult
     * dispatches on them.
     */
    private final int PHOTO_PICKED_WITH_DATA = 3021;
    private final int CAMERA_WITH_DATA = 3023;
    private final int PHOTO_FROM_GALLERY = 3024;
    private String user_pic_name = "/img.png";
    /**
     * Crop output for gallery picks, shared through FileProvider. The same file is also passed to
     * the presenter's upload after a crop.
     */
    File tempFile = null;

    /**
     * Numeric gender codes stored on User and sent as the "gender" form value; any other value
     * shows "-".
     */
    private static final int MALE = 1, FEMALE = 2;

    /**
     * Builds the pickers and permission dialogs once. initPermissionsDialog must finish before any
     * permission callback can fire, because those callbacks call show() on the builders it
     * creates. User data is filled later, in onResume.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        tempFile = new File(getCacheDir(), "temp_cropped_image.jpg");
        initNavigation();
        adapteRtlAndLang();
        setOnListener();
        initCustomTimePicker();
        initPermissionsDialog();
        imgPath = getCacheDir();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initUserInfo();
    }

    private void initNavigation() {
        profileNav.setLeftLayoutVisible(View.VISIBLE);
        profileNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        profileNav.setLeftText("");
        // The title uses a translated string, as do all the labels below.
        profileNav.setCenterTextColor(getResources().getColor(R.color.BLACK_333333));
        profileNav.setCenterTextSize(18);
        profileNav.setCenterText(AppTools.getTranslationForKey("my_profile"));
    }

    private void adapteRtlAndLang() {
        avatarLabel.setText(AppTools.getTranslationForKey("avatar"));
        firstNameLabel.setText(AppTools.getTranslationForKey("user_first_name"));
        lastNameLabel.setText(AppTools.getTranslationForKey("user_last_name"));
        emailLabel.setText(AppTools.getTranslationForKey("user_email"));
        mobileLabel.setText(AppTools.getTranslationForKey("user_mobile_Number"));
        genderLabel.setText(AppTools.getTranslationForKey("gender"));
        bornDateLabel.setText(AppTools.getTranslationForKey("date_of_birth"));
        tvDelete.setText(AppTools.getTranslationForKey("user_delete_account"));
        tvDis.setText(AppTools.getTranslationForKey("user_delete_account_tips"));
    }

    private void setOnListener() {
        avatarLayout.setOnClickListener(this);
        firstNameLayout.setOnClickListener(this);
        lastNameLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        bornDateLayout.setOnClickListener(this);
        rlDelete.setOnClickListener(this);
    }

    /**
     * Fills every value row from the stored user. Empty phone and birth date show "-". The verify
     * badge appears only when SmsUtils.checkPrefixNeedVerify allows it, with the verified icon
     * when phone_verified is "1". Users whose is_mobile_login is "1" get the mobile row hidden.
     */
    private void initUserInfo() {
        currentUser = UserInfoUtil.getCurrentUser(this);
        GlideUtils.getInstance().display(
                this,
                currentUser.getPrefix(),
                R.drawable.avatar_default,
                R.drawable.avatar_default,
                avatarImg);
        firstNameValue.setText(currentUser.getFirst_name());
        lastNameValue.setText(currentUser.getLast_name());
        emailValue.setText(currentUser.getEmail());
        if (!TextUtils.isEmpty(currentUser.getPhone())) {
            mobileValue.setText(currentUser.getPhone());
            if (SmsUtils.checkPrefixNeedVerify(this)) {
                mobileVerifyImg.setVisibility(View.VISIBLE);
                mobileVerifyImg.setImageResource(currentUser.getPhone_verified().equals("1") ? R.drawable.profile_verified : R.drawable.profile_notverified);
            } else {
                mobileVerifyImg.setVisibility(View.GONE);
            }
        } else {
            // On this branch the badge visibility is not changed.
            mobileValue.setText("-");
        }

        if (currentUser.getGender() == MALE) {
            genderValue.setText(AppTools.getTranslationForKey("male"));
        } else if (currentUser.getGender() == FEMALE) {
            genderValue.setText(AppTools.getTranslationForKey("female"));
        } else {
            genderValue.setText("-");
        }

        bornDateValue.setText(!TextUtils.isEmpty(currentUser.getDob()) ? currentUser.getDob() : "-");
        if ("1".equals(UserInfoUtil.getCurrentUser(mContext).getIs_mobile_login())) {
            mobileLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The allowed range runs from 1 February 1900, since Calendar months count from 0, up to the
     * moment the picker is built. The picker opens on today.
     */
    private void initCustomTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 1, 1);
        Calendar endDate = Calendar.getInstance();

        // On confirm, the date is formatted, shown, set on the current user and sent as the "dob"
        // field. It is appended to the parts list the presenter builds from the context.
        pvBornTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String dateStr = getTime(date);
                bornDateValue.setText(dateStr);
                UserInfoUtil.getCurrentUser(mContext).setDob(dateStr);
                List<MultipartBody.Part> partList = mPresenter.filesToMultipartBodyParts(mContext);
                partList.add(MultipartBody.Part.createFormData("dob", dateStr));
                mPresenter.editPersonalInfo(mContext, partList);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_born_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Texts in the custom layout are replaced with translations. Its save
                        // button must call returnData, because only that fires onTimeSelect;
                        // cancel only closes the picker.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_save);
                        final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        final TextView yearText = v.findViewById(R.id.year_label);
                        final TextView monthText = v.findViewById(R.id.month_label);
                        final TextView dayText = v.findViewById(R.id.day_label);

                        yearText.setText(AppTools.getTranslationForKey("expiry_date_year"));
                        monthText.setText(AppTools.getTranslationForKey("expiry_date_month"));
                        dayText.setText(AppTools.getTranslationForKey("day"));
                        tvSubmit.setText(AppTools.getTranslationForKey("save_other"));
                        tvCancel.setText(AppTools.getTranslationForKey("cancel"));

                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvBornTime.returnData();
                                pvBornTime.dismiss();
                            }
                        });
                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvBornTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(24)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLineSpacingMultiplier(1.2f)
                .setLabel("", "", "", "", "", "")
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .setDividerColor(0xFFf5f5f5)
                .build();
    }

    /**
     * Formats with an English locale so the digits stay ASCII whatever the device language. For
     * example, 5 March 1990 gives "1990-03-05".
     */
    private String getTime(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return sdf.format(date);
    }

    @Override
    public ProfilePresenter obtainPresenter() {
        return new ProfilePresenter(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_profile;
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the branches that launch child screens; the other branches leave
        // it unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            // Option 1 picks from the album and needs only storage permission. Option 2 takes a
            // photo and first asks for the camera permission, then for storage, through
            // initCamera.
            case R.id.avatar: //头像
                if (avatarSelectPopup == null) {
                    avatarSelectPopup = new SelectPopupWindow(this, new SelectPopupWindow.SelectListener() {
                        @Override
                        public void selectOption1() {
                            isCamera = false;
                            ProfileActivityPermissionsDispatcher.initDBWithPermissionCheck(ProfileActivity.this);
                        }

                        @Override
                        public void selectOption2() {
                            isCamera = true;
                            ProfileActivityPermissionsDispatcher.initCameraWithPermissionCheck(ProfileActivity.this);
                        }
                    });
                    avatarSelectPopup.setText(AppTools.getTranslation("choose_from_album"), AppTools.getTranslation("take_photo"), AppTools.getTranslationForKey("cancel"));
                }
                avatarSelectPopup.showPop(rootView, Gravity.BOTTOM);
                break;
            case R.id.first_name:
                // Both name rows open the same editor, told apart by the isFirstName extra and by
                // request codes 1010 and 1011, which onActivityResult reads back.
                intent.setClass(getApplicationContext(), EditPersonNameActivity.class);
                intent.putExtra("isFirstName", true);
                startActivityForResult(intent, 1010);
                break;
            case R.id.last_name:
                intent.setClass(getApplicationContext(), EditPersonNameActivity.class);
                intent.putExtra("isFirstName", false);
                startActivityForResult(intent, 1011);
                break;
            case R.id.email:
                intent.setClass(getApplicationContext(), ChangeEmailActivity.class);
                startActivityForResult(intent, 1012);
                break;
            case R.id.mobile_number:
                intent.setClass(getApplicationContext(), ChangeNumberActivity.class);
                startActivityForResult(intent, 1013);
                break;
            case R.id.gender:
                if (genderSelectPopup == null) {
                    genderSelectPopup = new SelectPopupWindow(this, new SelectPopupWindow.SelectListener() {
                        @Override
                        public void selectOption1() {
                            //男
                            User user = UserInfoUtil.getCurrentUser(mContext);
                            user.setGender(MALE);
                            genderValue.setText(AppTools.getTranslationForKey("male"));
                            List<MultipartBody.Part> partList = mPresenter.filesToMultipartBodyParts(mContext);
                            partList.add(MultipartBody.Part.createFormData("gender", String.valueOf(user.getGender())));
                            mPresenter.editPersonalInfo(mContext, partList);
                        }

                        @Override
                        public void selectOption2() {
                            //女
                            User user = UserInfoUtil.getCurrentUser(mContext);
                            user.setGender(FEMALE);
                            genderValue.setText(AppTools.getTranslationForKey("female"));
                            List<MultipartBody.Part> partList = mPresenter.filesToMultipartBodyParts(mContext);
                            partList.add(MultipartBody.Part.createFormData("gender", String.valueOf(user.getGender())));
                            mPresenter.editPersonalInfo(mContext, partList);
                        }
                    });
                    genderSelectPopup.setText(AppTools.getTranslationForKey("male"), AppTools.getTranslationForKey("female"), AppTools.getTranslationForKey("cancel"));
                }

                genderSelectPopup.showPop(rootView, Gravity.BOTTOM);
                break;
            case R.id.born_date:
                pvBornTime.show();
                break;
            case R.id.rlDelete:
                startActivity(new Intent(mContext, ActivityDelete.class));
                break;
            default:
                break;
        }
    }

    /**
     * loadingDialog belongs to the base activity; the presenter drives these two calls around its
     * requests.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void updateAvatar(Bitmap bitmap) {
        avatarImg.setImageBitmap(bitmap);
    }

    /**
     * Saves the user returned by the server through SharedPreferenceManager, so the next
     * initUserInfo reads the new values.
     */
    @Override
    public void changeInfoSuccess(User user) {
        SharedPreferenceManager.getInstance(this).setUserProfil(user);
        ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("saved_successfully"), false);
    }

    /**
     * One dialog is kept and its text is replaced, so repeated failures reuse it instead of
     * stacking new ones.
     */
    @Override
    public void changeInfoFailed(String message) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    @Override
    public void changeInfoConnexionFialed() {
        // Created on first failure and reused after that.
        if (connexionDialog == null) {
            connexionDialog = new ConnexionDialog(this);
        }
        connexionDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (CAMERA_WITH_DATA == requestCode) {
                System.out.println(cameraUri);
                // Crops the captured photo in place: input and output are the same MediaStore Uri.
                CropImage.activity(cameraUri).setOutputUri(cameraUri).start(this);
            } else if (requestCode == PHOTO_FROM_GALLERY) {
                if (data == null) {
                    return;
                }
                cameraUri = data.getData();
                System.out.println(cameraUri);
                // The authority must match a FileProvider declared as the package name plus
                // ".fileprovider", or getUriForFile throws IllegalArgumentException. Output goes
                // to tempFile so the gallery original is not overwritten.
                Uri outputUri = FileProvider.getUriForFile(this, getApplication().getPackageName() + ".fileprovider", tempFile);
                CropImage.activity(data.getData()).setOutputUri(outputUri).start(this);
            } else if (PHOTO_PICKED_WITH_DATA == requestCode) {
                cutImg();
            }
        } else {
            // Returns early when there are no extras or the user has not been loaded yet.
            if (data == null || data.getExtras() == null
            || currentUser == null) {
                return;
            }
            switch (requestCode) {
                case 1010:
                    firstNameValue.setText(data.getExtras().getString("firstName", ""));
                    break;
                case 1011:
                    lastNameValue.setText(data.getExtras().getString("lastName", ""));
                    break;
                case 1012:
                    emailValue.setText(data.getExtras().getString("email", ""));
                    break;
                case 1013:
                    // The mobile change reloads the whole profile instead of reading an extra,
                    // which also refreshes the verify badge.
                    initUserInfo();
                    break;
                default:
                    break;
            }
        }

        // The crop library reports under its own request code. On success the cropped Uri replaces
        // cameraUri and is opened read-only for the presenter to upload.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                cameraUri = result.getUri();
                try {

                    mPresenter.getUploadBitmap(mContext,tempFile, mContext.getContentResolver().openFileDescriptor(cameraUri, "r"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                // A crop error is shown in the failure dialog. When the error or its message is
                // null, an empty string is used.
                changeInfoFailed(error != null && error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "");
            }
        }

    }



    /**
     * 裁剪完成后上传图片
     */
    private void cutImg() {
        // Runs after the system crop (request 3021) returns, opening cameraUri. It passes the
        // cache directory where the other upload path passes tempFile. A missing file is only
        // logged.
        try {
            mPresenter.getUploadBitmap(mContext,imgPath, mContext.getContentResolver().openFileDescriptor(cameraUri, "r"));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 选完图片后调用系统图片裁剪功能
     */
    private void doCropPhoto(Uri uri) {
        // Asks a system crop activity for a 1:1 square scaled to 300 by 300. The result is written
        // to cameraUri instead of being returned in the Intent, and the PHOTO_PICKED_WITH_DATA
        // result then calls cutImg.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        intent.putExtra("return-data", false);
        startActivityForResult(intent, PHOTO_PICKED_WITH_DATA);
    }


    /**
     * Turns each map entry into one text form-data part, in the map's iteration order. An empty
     * map gives an empty list.
     */
    public List<MultipartBody.Part> filesToMultipartBodyParts(Map<String, String> map) {
        List<MultipartBody.Part> parts = new ArrayList<>(map.size());
        for (Map.Entry<String, String> entry : map.entrySet()) {
            MultipartBody.Part part = MultipartBody.Part.createFormData(entry.getKey(), entry.getValue());
            parts.add(part);
        }
        return parts;
    }


    //-------------- Permissions --------------
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher; without this call none of the annotated
        // permission methods would run after the system prompt.
        ProfileActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void initDB() {
        if (isCamera) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            cameraUri = createImageUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, CAMERA_WITH_DATA);
        } else {
            Intent intent1 = new Intent(Intent.ACTION_PICK, null);
            intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(intent1, PHOTO_FROM_GALLERY);
        }
    }

    @OnShowRationale(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void reInitDB(PermissionRequest mRequest) {
        this.request = mRequest;
        mRationale.setMessage(AppTools.getTranslation("storage_permission"));
        mRationale.show();
    }

    @OnPermissionDenied(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void cantGetPermission() {
        mDenied.show();
    }

    @OnNeverAskAgain(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void neverAskClick() {
        mNeverAskAgain.setMessage(AppTools.getTranslation("open_storage_permission"));
        mNeverAskAgain.show();
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    public void initCamera() {
        ProfileActivityPermissionsDispatcher.initDBWithPermissionCheck(this);
    }

    @OnShowRationale(Manifest.permission.CAMERA)
    public void reInitCamera(PermissionRequest mRequest) {
        this.request = mRequest;
        mRationale.setMessage(AppTools.getTranslation("camera_permission"));
        mRationale.show();
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    public void cantGetCameraPermission() {
        mDenied.show();
    }

    @OnNeverAskAgain(Manifest.permission.CAMERA)
    public void neverAskCameraClick() {
        mNeverAskAgain.setMessage(AppTools.getTranslation("open_camera_permission"));
        mNeverAskAgain.show();
    }

    /**
     * Builds the three dialogs once. None can be dismissed by tapping outside, so the user must
     * pick a button.
     */
    void initPermissionsDialog() {
        mRationale = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.permissionDialogStyle).setMessage(AppTools.getTranslation("storage_permission")).setCancelable(false).setPositiveButton(AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // request is set by reInitDB or reInitCamera before this dialog is shown.
                request.proceed();
            }
        }).setNegativeButton(AppTools.getTranslation("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                request.cancel();
            }
        });

        mDenied = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.permissionDialogStyle).setMessage(AppTools.getTranslation("rejecting_this_permission")).setCancelable(false).setPositiveButton(AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Retries the pending request when one is held. Otherwise it restarts the camera
                // check, which also covers storage.
                if (request != null) {
                    request.proceed();
                } else {
                    ProfileActivityPermissionsDispatcher.initCameraWithPermissionCheck(ProfileActivity.this);
                }
                dialog.dismiss();
            }
        }).setNegativeButton(AppTools.getTranslation("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        mNeverAskAgain = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.permissionDialogStyle).setMessage(AppTools.getTranslation("open_storage_permission")).setCancelable(false).setPositiveButton(AppTools.getTranslation("agree2"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the permission settings page through PermissionPageUtils. The negative
                // button only lets the dialog close.
                PermissionPageUtils.getInstance().jumpPermissionPage();
            }
        }).setNegativeButton(AppTools.getTranslation("cancel"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
    }


    /**
     * Returns null below Android 10, where MediaStore.Downloads does not exist. Otherwise it
     * inserts a row under the internal Downloads collection and returns its Uri.
     */
    private Uri insertFileIntoMediaStore(String name, String mimeType, String relativePath) {
        // MediaStore.Downloads 仅在 Android 10 及以上可用
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return null;
        }

        Uri uri = null;
        ContentResolver contentResolver = mContext.getContentResolver();
        ContentValues contentValues = new ContentValues();

        contentValues.put(MediaStore.Downloads.DISPLAY_NAME, name);
        contentValues.put(MediaStore.Downloads.MIME_TYPE, "application/vnd.android.package-archive");
        contentValues.put(MediaStore.Downloads.RELATIVE_PATH, relativePath);

        uri = contentResolver.insert(MediaStore.Downloads.INTERNAL_CONTENT_URI, contentValues);

        return uri;
    }

    /**
     * Inserts an empty image row and returns its Uri for the camera to write into. It uses
     * external storage when mounted and internal storage otherwise.
     */
    private Uri createImageUri() {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            return getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }
}
