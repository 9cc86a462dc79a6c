/*
 * Loads the signed-in user's profile from the server into an edit form, lets the user change
 * fields through text inputs, date pickers, an area picker and server-supplied option menus, and
 * submits the edited profile. getPersonInfo fills the views and also the hidden state that is sent
 * back: the option ids (sex, politic, marriage), the area codes, the disability flag and up to
 * three proof images in imgPath. Photo picks go through startPhoto and onActivityResult, where
 * photo_ty decides whether the result becomes the avatar, a new proof image or a replacement for
 * one. Tapping submit validates the form, setSubmit builds the request map on a worker thread, and
 * submit sends it, broadcasts a CVEvent and closes the screen on success.
 */
package net.nordazo.shenbo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.WaitDialog;
import com.yanzhenjie.permission.AndPermission;
import com.zyyoona7.popup.EasyPopup;
import com.zyyoona7.popup.XGravity;
import com.zyyoona7.popup.YGravity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.DisabledInfo;
import net.nordazo.shenbo.model.GeneralInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PersonInfo;
import net.nordazo.shenbo.utils.AreaCallback;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.DateUtils;
import net.nordazo.shenbo.utils.GetAreaData;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;
import net.nordazo.shenbo.widget.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class ModifyPersonInfoActivity extends BaseActivity {
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_qq)
    EditText etQq;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.tv_work_years)
    TextView tvWorkYears;
    @BindView(R.id.et_idc)
    EditText etIdc;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.et_stature)
    EditText etStature;
    @BindView(R.id.tv_politic)
    TextView tvPolitic;
    @BindView(R.id.tv_marriage)
    TextView tvMarriage;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_disabled)
    TextView tvDisabled;
    @BindView(R.id.tv_approve)
    TextView tvApprove;
    @BindView(R.id.ll_disabled)
    LinearLayout llDisabled;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.iv_reject)
    ImageView ivReject;

    /**
     * Tells the shared getAddress callback where to write its result: 1 means the current city
     * (tvCity and city_code), any other value means the household address (tvAddress and
     * address_code). It is set just before each getAddress call.
     */
    private int ty;
    /**
     * sex, politic and marriage hold dictionary ids, not the displayed titles; they stay empty
     * until the profile or a menu choice sets them, and they are sent as-is on submit.
     */
    private String sex = "";
    private String politic = "";
    private String marriage = "";

    /**
     * address_code is sent as "province" and city_code as "district"; both stay null until the
     * profile or the area picker fills them.
     */
    private String address_code, city_code;

    /**
     * Request code that onActivityResult matches to recognise results from the photo picker.
     */
    private int RC_CHOOSE_PHOTO = 1234;

    /**
     * Runtime permissions requested by startPhoto before the picker opens, so the picker can save
     * camera shots and use the camera.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Target of the next picked photo: 0 uploads it as the avatar, 2, 3 and 4 replace imgPath
     * index 0, 1 and 2, and any other value (1 in practice) appends it.
     */
    private int photo_ty;

    /**
     * Opened in initEvent and written by the modifyHeader and submit callbacks, so it must be set
     * before either request can complete.
     */
    private SharedPreferences sp;
    /**
     * Ordered proof images shown in ivOne, ivTwo and ivThree; an entry is either a full server URL
     * (loaded from the profile) or a local file path (picked on this screen), and setSubmit splits
     * them by that difference.
     */
    private ArrayList<String> imgPath = new ArrayList<>();

    /**
     * Whether the user is marked as disabled; when true, submitting requires at least one proof
     * image. It is sent as the text "true" or "false".
     */
    private boolean is_deformity = false;
    /**
     * Disability record from the profile; it is only assigned when the profile reports the flag as
     * true and carries this object, and the reject icon reads its explanation.
     */
    private DisabledInfo deformity;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_person_info;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initEvent() {
        // Same preference file name as the rest of the app uses for the stored avatar ("header")
        // and name, which the callbacks below update.
        sp = getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);

        // The avatar URL is the host string joined with the relative path held in Common.avatar;
        // modifyHeader reloads it the same way after an upload.
        Glide.with(this).load(Common.host("https://www.job.example") + Common.avatar).into(ivHeader);
    }

    @Override
    public void initData() {
        tvTitle.setText("个人信息");
        tvRight.setText("提交");

        // Fetches the profile asynchronously; the form shows layout defaults until the callback
        // fills it.
        getPersonInfo();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_birthday, R.id.fl_header, R.id.tv_city, R.id.tv_address,
            R.id.tv_sex, R.id.tv_politic, R.id.tv_marriage, R.id.fl_disabled, R.id.tv_work_years, R.id.iv_reject, R.id.iv_one,
            R.id.iv_two, R.id.iv_three})
    public void onViewClicked(View view) {
        // Hides the soft keyboard before every click is handled, so menus and pickers are not
        // covered by it.
        KeyboardUtils.hideKeyboard(etName);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Checks run in a fixed order (name, work year, ID number, city, household
                // address, then proofs when disabled); the first empty one shows its toast and
                // returns, so one tap reports one problem. Sex, birthday, stature, QQ, email,
                // politics and marriage may stay empty.
                if (etName.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入姓名");
                    return;
                }

                if (tvWorkYears.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择工作年份");
                    return;
                }

                if (etIdc.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请输入身份证号");
                    return;
                }

                if (tvCity.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择所在城市");
                    return;
                }

                if (tvAddress.getText().toString().trim().isEmpty()) {
                    ToastUtils.show("请选择户口地址");
                    return;
                }

                // Proof images are only demanded while the disability flag is on; with it off the
                // form submits even with none.
                if (is_deformity) {
                    if (imgPath == null || imgPath.size() == 0) {
                        ToastUtils.show("请上传残疾人证明");
                        return;
                    }
                }

                setSubmit();
                break;
            case R.id.tv_birthday:
                selectTime();
                break;
            case R.id.tv_work_years:
                selectYear();
                break;
            case R.id.fl_header:
                // photo_ty 0 sends the picked image straight to the avatar upload in
                // onActivityResult instead of into imgPath.
                photo_ty = 0;
                KeyboardUtils.hideKeyboard(etName);
                startPhoto();
                break;
            case R.id.tv_city:
                // ty must be set before getAddress, because the picker answers asynchronously and
                // its callback reads ty to choose the field.
                ty = 1;
                getAddress();
                break;
            case R.id.tv_address:
                ty = 2;
                getAddress();
                break;
            case R.id.tv_sex:
                getSex();
                break;
            case R.id.tv_politic:
                getPolitic();
                break;
            case R.id.tv_marriage:
                getMarriage();
                break;
            case R.id.fl_disabled:
                showDisabled();
                break;
            case R.id.iv_reject:
                // Shows the reviewer's explanation in a popup under the icon; the icon is only
                // made visible when the disability status is "reject".
                showReject(ivReject, deformity.getExplain());
                break;
            // Each slot is either the next free one or a filled one: when imgPath.size() equals
            // the slot's index the tap picks a new photo (photo_ty 1 appends), otherwise it opens
            // the view/edit/delete menu. Example: with two images, tapping ivThree (size 2) adds a
            // third, while tapping ivTwo (size 2, not 1) opens the menu for index 1.
            case R.id.iv_one:
                if (imgPath.size() == 0) {
                    photo_ty = 1;
                    KeyboardUtils.hideKeyboard(etName);
                    startPhoto();
                } else {
                    // Positions 2, 3 and 4 passed to showImgType stand for imgPath indices 0, 1
                    // and 2.
                    showImgType(2);
                }
                break;
            case R.id.iv_two:
                if (imgPath.size() == 1) {
                    photo_ty = 1;
                    KeyboardUtils.hideKeyboard(etName);
                    startPhoto();
                } else {
                    showImgType(3);
                }
                break;
            case R.id.iv_three:
                if (imgPath.size() == 2) {
                    photo_ty = 1;
                    KeyboardUtils.hideKeyboard(etName);
                    startPhoto();
                } else {
                    showImgType(4);
                }
                break;
        }
    }

    /**
     * Builds an anchored popup that shows the given text; dimming is switched on with a dim value
     * of 0, so the background does not darken. A tap on the text closes it, and
     * setFocusAndOutsideEnable lets taps outside close it too.
     */
    private void showReject(View view, String reject) {
        EasyPopup easyPopup = EasyPopup.create()
                .setContentView(this, R.layout.dialog_reject)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.0f)
                .apply();

        TextView tvContent = easyPopup.findViewById(R.id.tv_content);
        tvContent.setText(reject);
        tvContent.setOnClickListener(v -> {
            easyPopup.dismiss();
        });

        easyPopup.showAtAnchorView(view, YGravity.BELOW, XGravity.RIGHT);
    }

    /**
     * Offers view, edit and delete for one filled slot; position 2, 3 or 4 maps to imgPath index
     * 0, 1 or 2 and to photo_ty 2, 3 or 4 for edit. Delete removes the entry, so later images
     * shift down, and setPhoto redraws. Example: with three images, deleting index 1 leaves two,
     * the former third shows in ivTwo and ivThree becomes the placeholder.
     */
    private void showImgType(final int position) {
        String[] strings = {"查看", "编辑", "删除"};

        BottomMenu.show(ModifyPersonInfoActivity.this, strings, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (position == 2) {
                    if (index == 0) {
                        preview(imgPath.get(0), ivOne);
                    } else if (index == 1) {
                        photo_ty = 2;
                        KeyboardUtils.hideKeyboard(etName);
                        startPhoto();
                    } else if (index == 2) {
                        imgPath.remove(0);
                        setPhoto();
                    }
                } else if (position == 3) {
                    if (index == 0) {
                        preview(imgPath.get(1), ivTwo);
                    } else if (index == 1) {
                        photo_ty = 3;
                        KeyboardUtils.hideKeyboard(etName);
                        startPhoto();
                    } else if (index == 2) {
                        imgPath.remove(1);
                        setPhoto();
                    }
                } else if (position == 4) {
                    if (index == 0) {
                        preview(imgPath.get(2), ivThree);
                    } else if (index == 1) {
                        photo_ty = 4;
                        KeyboardUtils.hideKeyboard(etName);
                        startPhoto();
                    } else if (index == 2) {
                        imgPath.remove(2);
                        setPhoto();
                    }
                }
            }
        });
    }

    /**
     * Opens PreviewActivity with a one-item list at position 0 and the thumbnail's on-screen
     * centre; overridePendingTransition(0, 0) turns off the default window animation.
     */
    private void preview(String imgPath, ImageView imageView) {
        List<String> list = new ArrayList<>();
        list.add(imgPath);
        Intent intent = new Intent(ModifyPersonInfoActivity.this, PreviewActivity.class);
        intent.putExtra("list", (Serializable) list);
        intent.putExtra("pos", 0);

        int location[] = new int[2];
        imageView.getLocationOnScreen(location);
        // The centre is the view's screen position plus half its measured size; example: left edge
        // at x=100 and width 80 give POINTX 140.
        intent.putExtra("POINTX", location[0] + imageView.getMeasuredWidth() / 2);
        intent.putExtra("POINTY", location[1] + imageView.getMeasuredHeight() / 2);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Requests the permissions on every tap; denial only shows a toast and nothing opens. On grant
     * the picker allows one photo, saves camera shots under a "system" folder on external storage,
     * and answers in onActivityResult with RC_CHOOSE_PHOTO.
     */
    private void startPhoto() {
        AndPermission
                .with(this)
                .runtime()
                .permission(perms)
                .onDenied((List<String> permissions) -> {
                    ToastUtils.show("请打开相关权限！");
                })
                .onGranted((List<String> permissions) -> {
                    File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "system");
                    Intent photoPickerIntent = new BGAPhotoPickerActivity.IntentBuilder(ModifyPersonInfoActivity.this)
                            .cameraFileDir(takePhotoDir)
                            .maxChooseCount(1)
                            .selectedPhotos(null)
                            .pauseOnScroll(false)
                            .build();
                    startActivityForResult(photoPickerIntent, RC_CHOOSE_PHOTO);
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled picks, other request codes and empty results are ignored; photos.get(0) is
        // enough because the picker allows one choice.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO && data != null) {
            ArrayList<String> photos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            // The avatar is compressed, encoded to a string by Common.bitmapToString and uploaded
            // at once, while proof images are only stored in imgPath and encoded later in
            // setSubmit.
            if (photo_ty == 0) {
                Bitmap bitmap = null;
                try {
                    bitmap = new Compressor(this)
                            .compressToBitmap(new File(photos.get(0)));
                    String photoStr = Common.bitmapToString(bitmap);
                    modifyHeader(photoStr);
                } catch (IOException e) {
                    e.printStackTrace();
                    ToastUtils.show("图片处理失败");
                }
            } else if (photo_ty == 2) {
                imgPath.set(0, photos.get(0));
                setPhoto();
            } else if (photo_ty == 3) {
                imgPath.set(1, photos.get(0));
                setPhoto();
            } else if (photo_ty == 4) {
                imgPath.set(2, photos.get(0));
                setPhoto();
            } else {
                // photo_ty 1 (a free slot was tapped) appends the pick as the next proof image.
                imgPath.add(photos.get(0));
                setPhoto();
            }
        }
    }

    /**
     * Redraws the three proof slots from imgPath.size(): filled slots show their image, the slot
     * after the last filled one shows the disabled_up placeholder, and later slots are hidden.
     * Server entries load through Glide and local paths through setImageURI; sizes 1 and 2 tell
     * them apart by the host string, size 3 by an "http" prefix. Sizes above 3 match no branch and
     * leave the views as they are.
     */
    private void setPhoto() {
        // Example for one image: ivOne shows it, ivTwo shows the placeholder and is visible,
        // ivThree is hidden.
        if (imgPath.size() == 1) {
            if (imgPath.get(0).contains(Common.host("https://www.job.example"))) {
                Glide.with(this).load(imgPath.get(0)).into(ivOne);
            } else {
                ivOne.setImageURI(Uri.parse(imgPath.get(0)));
            }
            // ivThree gets the placeholder even while hidden, so it is ready when a second image
            // makes it visible.
            ivTwo.setImageResource(R.mipmap.disabled_up);
            ivThree.setImageResource(R.mipmap.disabled_up);
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.GONE);
        } else if (imgPath.size() == 2) {
            if (imgPath.get(0).contains(Common.host("https://www.job.example"))) {
                Glide.with(this).load(imgPath.get(0)).into(ivOne);
            } else {
                ivOne.setImageURI(Uri.parse(imgPath.get(0)));
            }
            if (imgPath.get(1).contains(Common.host("https://www.job.example"))) {
                Glide.with(this).load(imgPath.get(1)).into(ivTwo);
            } else {
                ivTwo.setImageURI(Uri.parse(imgPath.get(1)));
            }
            ivThree.setImageResource(R.mipmap.disabled_up);
            ivThree.setVisibility(View.VISIBLE);
        } else if (imgPath.size() == 3) {
            if (imgPath.get(0).startsWith("http")) {
                Glide.with(this).load(imgPath.get(0)).into(ivOne);
            } else {
                ivOne.setImageURI(Uri.parse(imgPath.get(0)));
            }
            if (imgPath.get(1).startsWith("http")) {
                Glide.with(this).load(imgPath.get(1)).into(ivTwo);
            } else {
                ivTwo.setImageURI(Uri.parse(imgPath.get(1)));
            }
            if (imgPath.get(2).startsWith("http")) {
                Glide.with(this).load(imgPath.get(2)).into(ivThree);
            } else {
                ivThree.setImageURI(Uri.parse(imgPath.get(2)));
            }
            ivTwo.setVisibility(View.VISIBLE);
            ivThree.setVisibility(View.VISIBLE);
        } else if (imgPath.size() == 0) {
            ivOne.setImageResource(R.mipmap.disabled_up);
            ivTwo.setVisibility(View.GONE);
            ivThree.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the token and the encoded image to member/changeAvatar. On code 200 the server's new
     * relative avatar path is stored under "header" in preferences and in Common.avatar, then the
     * header image reloads from host plus that path; other codes show the server message.
     */
    private void modifyHeader(String imagePath) {
        NoProgressPutUtil noProgressPutUtil = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson s = new Gson();
                HttpResponse<GeneralInfo> httpResponse = s.fromJson(result, new TypeToken<HttpResponse<GeneralInfo>>() {
                }.getType());

                if (httpResponse.getCode() == 200) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("header", httpResponse.getData().getAvatar());
                    editor.apply();

                    Common.avatar = httpResponse.getData().getAvatar();
                    Glide.with(ModifyPersonInfoActivity.this).load(Common.host("https://www.job.example") + Common.avatar).into(ivHeader);
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("token", Common.token);
        map.put("avatar", imagePath);

        noProgressPutUtil.put("member/changeAvatar", map);
    }

    /**
     * Compression and string encoding run on a worker thread to keep them off the UI thread. The
     * finished map is handed back to the UI thread for the request. The WaitDialog shown here is
     * dismissed in submit's callbacks, or when a picked photo cannot be compressed (nothing is sent).
     */
    private void setSubmit() {
        WaitDialog.show(this, "提交中...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // img_urls collects local paths that still need encoding; imgUrls collects images
                // already on the server, sent back as relative paths.
                ArrayList<String> img_urls = new ArrayList<>();
                ArrayList<String> imgUrls = new ArrayList<>();

                if (imgPath != null && imgPath.size() > 0) {
                    for (int i = 0; i < imgPath.size(); i++) {
                        // Entries are split by an "http" prefix; a server entry has the host
                        // string cut off its front, e.g. host + "/up/a.jpg" is sent as
                        // "/up/a.jpg".
                        if (!imgPath.get(i).startsWith("http")) {
                            img_urls.add(imgPath.get(i));
                        } else {
                            // strip the host prefix, keeping the relative path
                            imgUrls.add(imgPath.get(i).substring(Common.host("https://www.job.example").length()));
                        }
                    }
                }

                LinkedHashMap<String, String> map = new LinkedHashMap<>();

                // Keys are the server's field names; texts are trimmed, and optional fields the
                // user left blank go out as empty strings.
                map.put("token", Common.token);
                map.put("name", etName.getText().toString().trim());
                map.put("gender", sex);
                map.put("marriage", marriage);
                map.put("political", politic);
                map.put("birthday", tvBirthday.getText().toString().trim());
                map.put("stature", etStature.getText().toString().trim());
                map.put("id_card", etIdc.getText().toString().trim());
                map.put("qq", etQq.getText().toString().trim());
                map.put("email", etEmail.getText().toString().trim());
                map.put("work_year", tvWorkYears.getText().toString().trim());

                // The household address code goes out as "province" and the current city code as
                // "district", matching how getPersonInfo reads them back.
                map.put("province", address_code);
                map.put("district", city_code);
                // String.valueOf yields "true" or "false", the same text getPersonInfo checks when
                // loading.
                map.put("is_deformity", String.valueOf(is_deformity));

                // deformity_pic_url is a JSON array of the kept server paths and is only added
                // when at least one exists.
                if (imgUrls.size() > 0) {
                    Gson gson = new Gson();
                    String imgpic = gson.toJson(imgUrls);
                    map.put("deformity_pic_url", imgpic);
                }

                // Each local image is compressed and encoded in order; a failure on any one aborts
                // the whole submission, so no partial set of new images is ever sent.
                if (img_urls.size() > 0) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < img_urls.size(); i++) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = new Compressor(ModifyPersonInfoActivity.this)
                                    .compressToBitmap(new File(img_urls.get(i)));
                            String photoStr = Common.bitmapToString(bitmap);
                            urls.add(photoStr);

                        } catch (IOException e) {
                            e.printStackTrace();
                            runOnUiThread(() -> {
                                WaitDialog.dismiss();
                                ToastUtils.show("图片处理失败");
                            });
                            return;
                        }
                    }

                    Gson gson = new Gson();
                    String imgpic = gson.toJson(urls);

                    // deformity_pic_base is a JSON array of the encoded new images, in the same
                    // order they had in imgPath.
                    map.put("deformity_pic_base", imgpic);
                }

                // The request starts back on the UI thread, since the request helper is built with
                // the activity and its callbacks update views.
                runOnUiThread(() -> {
                    submit(map);
                });
            }
        }).start();
    }

    /**
     * Sends the map to ucenter/editProfile. On code 200 it posts a CVEvent with the person flag
     * set for subscribers, stores the returned name in preferences and Common.nickname, and closes
     * the screen. Both callbacks dismiss the WaitDialog that setSubmit showed.
     */
    private void submit(LinkedHashMap<String, String> map) {
        NoProgressPutUtil noProgressPutUtil = new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                WaitDialog.dismiss();
                Gson s = new Gson();
                HttpResponse<PersonInfo> httpResponse = s.fromJson(result, new TypeToken<HttpResponse<PersonInfo>>() {
                }.getType());

                if (httpResponse.getCode() == 200) {
                    CVEvent cvEvent = new CVEvent();
                    cvEvent.setPerson(true);
                    EventBus.getDefault().post(cvEvent);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("name", httpResponse.getData().getName());
                    editor.apply();

                    Common.nickname = httpResponse.getData().getName();
                    ModifyPersonInfoActivity.this.finish();
                }
                // The server message is shown for every parsed reply; on a non-200 code the screen
                // stays open so the user can correct the form.
                ToastUtils.show(httpResponse.getMsg());
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                WaitDialog.dismiss();
                ToastUtils.show(errorMessage);
            }
        });

        noProgressPutUtil.put("ucenter/editProfile", map);
    }

    /**
     * Requests ucenter/myProfile with the token and copies each non-null field into its view, so
     * fields the server leaves out keep their layout defaults. For fields chosen from menus or
     * pickers it also stores the id or code that submit sends back.
     */
    private void getPersonInfo() {
        NoProgressGetUtil noProgressGetUtil = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson s = new Gson();
                HttpResponse<PersonInfo> httpResponse = s.fromJson(result, new TypeToken<HttpResponse<PersonInfo>>() {
                }.getType());

                if (httpResponse.getCode() == 200) {
                    PersonInfo data = httpResponse.getData();
                    if (data != null) {
                        if (data.getName() != null) {
                            etName.setText(data.getName());
                        }

                        if (data.getMobile() != null) {
                            tvPhone.setText(data.getMobile());
                        }

                        if (data.getEmail() != null) {
                            etEmail.setText(data.getEmail());
                        }

                        if (data.getQq() != null) {
                            // "0" is treated as no value for QQ here and for stature below, so the
                            // box stays empty instead of showing a zero.
                            if (!data.getQq().equals("0")) {
                                etQq.setText(data.getQq());
                            }
                        }

                        if (data.getWork_year() != null) {
                            tvWorkYears.setText(data.getWork_year());
                        }

                        if (data.getId_card() != null) {
                            etIdc.setText(data.getId_card());
                        }

                        // Option fields show the server's display text and keep the matching id;
                        // both are taken only when the text is non-empty, so an unset choice
                        // leaves the field blank.
                        if (data.getGender_text() != null && !data.getGender_text().isEmpty()) {
                            tvSex.setText(data.getGender_text());
                            sex = data.getGender();
                        }

                        if (data.getBirthday() != null) {
                            tvBirthday.setText(data.getBirthday());
                        }

                        // The city name and its code are stored together, so a submit without
                        // touching the city sends the code that was loaded.
                        if (data.getDistrict() != null) {
                            tvCity.setText(data.getDistrict());
                            city_code = data.getDistrict_code();
                        }

                        if (data.getStature() != null) {
                            if (!data.getStature().equals("0")) {
                                etStature.setText(data.getStature());
                            }
                        }

                        if (data.getPolitical_text() != null && !data.getPolitical_text().isEmpty()) {
                            tvPolitic.setText(data.getPolitical_text());
                            politic = data.getPolitical();
                        }

                        if (data.getMarriage_text() != null && !data.getMarriage_text().isEmpty()) {
                            tvMarriage.setText(data.getMarriage_text());
                            marriage = data.getMarriage();
                        }

                        if (data.getProvince() != null && !data.getProvince().isEmpty()) {
                            tvAddress.setText(data.getProvince());
                            address_code = data.getProvince_code();
                        }

                        // Only the exact text "true" turns the disability flag on and shows the
                        // proof section; null or any other value turns it off and hides the
                        // section.
                        if (data.getIs_deformity() != null && data.getIs_deformity().equals("true")) {
                            is_deformity = true;

                            tvDisabled.setText("是");
                            llDisabled.setVisibility(View.VISIBLE);

                            if (data.getDeformity() != null) {
                                deformity = data.getDeformity();

                                // Server paths are prefixed with the host string to form full
                                // URLs, which is what setPhoto and setSubmit expect for server
                                // images; they are appended to imgPath without clearing it first.
                                if (deformity.getPic() != null) {
                                    for (int i = 0; i < deformity.getPic().size(); i++) {
                                        imgPath.add(Common.host("https://www.job.example") + deformity.getPic().get(i));
                                    }
                                    setPhoto();
                                }

                                // Status "false" shows the pending label, "true" the approved
                                // label, "reject" clears the label and shows the reject icon; any
                                // other value leaves both unchanged.
                                if (deformity.getStatus() != null) {
                                    switch (deformity.getStatus()) {
                                        case "false":
                                            tvApprove.setText("审核中");
                                            ivReject.setVisibility(View.GONE);
                                            break;
                                        case "true":
                                            tvApprove.setText("已审核");
                                            ivReject.setVisibility(View.GONE);
                                            break;
                                        case "reject":
                                            tvApprove.setText("");
                                            ivReject.setVisibility(View.VISIBLE);
                                            break;
                                    }
                                }
                            }
                        } else {
                            is_deformity = false;

                            tvDisabled.setText("否");
                            llDisabled.setVisibility(View.GONE);
                        }
                    }
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("token", Common.token);

        noProgressGetUtil.get("ucenter/myProfile", map);
    }

    /**
     * Shows the option titles in a bottom menu; the chosen index points back into the same list to
     * fetch the id, so list order must match the menu order. showPolitic and showMarriage work the
     * same way.
     */
    private void showSex(final ArrayList<GeneralInfo> list) {
        ArrayList<String> sexs = new ArrayList<>();
        for (GeneralInfo i : list) {
            sexs.add(i.getTitle());
        }

        BottomMenu.show(ModifyPersonInfoActivity.this, sexs, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvSex.setText(text);
                sex = list.get(index).getId();
            }
        });
    }

    /**
     * Index 0 ("否") turns the flag off and hides the proof section, index 1 turns it on and shows
     * it. Turning it off keeps imgPath, and setSubmit still sends whatever images it holds.
     */
    private void showDisabled() {
        ArrayList<String> options = new ArrayList<>();
        options.add("否");
        options.add("是");

        BottomMenu.show(ModifyPersonInfoActivity.this, options, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvDisabled.setText(text);
                if (index == 0) {
                    is_deformity = false;
                    llDisabled.setVisibility(View.GONE);
                } else {
                    is_deformity = true;
                    llDisabled.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts the picker at the birthday currently shown, parsed by DateUtils, with only year,
     * month and day columns and a range that ends today. The choice is written back as yyyy-MM-dd,
     * e.g. 5 March 1990 becomes "1990-03-05".
     */
    private void selectTime() {
        Calendar calendar = DateUtils.getCalendarDay(tvBirthday.getText().toString().trim());
        TimePickerView pvTime = new TimePickerBuilder(ModifyPersonInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                String str = formatter.format(date);

                tvBirthday.setText(str);
            }
        })
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#FF333333"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#FF333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF333333"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFF6F6F6"))//标题背景颜色
                .setBgColor(Color.parseColor("#FFFFFFFF"))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setDate(calendar)//设置选中时间
                .setRangDate(null, Calendar.getInstance())//起始终止年月日设定
                .build();
        pvTime.show();
    }

    /**
     * Same picker with only the year column and no range limit; the choice is written as four
     * digits, e.g. "2015", which is the text sent as work_year.
     */
    private void selectYear() {
        Calendar calendar = DateUtils.getCalendarYear(tvWorkYears.getText().toString().trim());
        TimePickerView pvTime = new TimePickerBuilder(ModifyPersonInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy");
                String str = formatter.format(date);

                tvWorkYears.setText(str);
            }
        })
                .setDecorView(getWindow().getDecorView().findViewById(android.R.id.content))
                .setType(new boolean[]{true, false, false, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(15)//滚轮文字大小
                .setTitleSize(15)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.parseColor("#FF333333"))//标题文字颜色
                .setSubmitColor(Color.parseColor("#FF333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#FF333333"))//取消按钮文字颜色
                .setTitleBgColor(Color.parseColor("#FFF6F6F6"))//标题背景颜色
                .setBgColor(Color.parseColor("#FFFFFFFF"))//滚轮背景颜色
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .setDate(calendar)//设置选中时间
                .build();
        pvTime.show();
    }

    private void showPolitic(final ArrayList<GeneralInfo> list) {
        ArrayList<String> polis = new ArrayList<>();
        for (GeneralInfo i : list) {
            polis.add(i.getTitle());
        }

        BottomMenu.show(ModifyPersonInfoActivity.this, polis, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvPolitic.setText(text);
                politic = list.get(index).getId();
            }
        });
    }

    private void showMarriage(final ArrayList<GeneralInfo> list) {
        ArrayList<String> marriages = new ArrayList<>();
        for (GeneralInfo i : list) {
            marriages.add(i.getTitle());
        }

        BottomMenu.show(ModifyPersonInfoActivity.this, marriages, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                tvMarriage.setText(text);
                marriage = list.get(index).getId();
            }
        });
    }

    /**
     * GetAreaData shows an area picker over the content view and returns the chosen name and
     * numeric id; ty decides whether they fill the city or the household address. Example: ty 1
     * and id 42 set tvCity to the name and city_code to "42".
     */
    private void getAddress() {
        GetAreaData getAreaData = new GetAreaData(ModifyPersonInfoActivity.this, new AreaCallback() {
            @Override
            public void onHttpSuccess(String result, int id) {
                if (ty == 1) {
                    tvCity.setText(result);
                    city_code = String.valueOf(id);
                } else {
                    tvAddress.setText(result);
                    address_code = String.valueOf(id);
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        }, getWindow().getDecorView().findViewById(android.R.id.content));

        getAreaData.getArea();
    }

    /**
     * Fetches the "gender" options from ucenter/getDictionary on every tap and, on code 200, hands
     * them to showSex; no list is cached between taps.
     */
    private void getSex() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson s = new Gson();
                HttpResponse<ArrayList<GeneralInfo>> httpResponse = s.fromJson(result, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType());

                if (httpResponse.getCode() == 200) {
                    showSex(httpResponse.getData());
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("type", "gender");

        getUtil.get("ucenter/getDictionary", map);
    }

    /**
     * Same dictionary request with type "political", feeding showPolitic.
     */
    private void getPolitic() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson s = new Gson();
                HttpResponse<ArrayList<GeneralInfo>> httpResponse = s.fromJson(result, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType());

                if (httpResponse.getCode() == 200) {
                    showPolitic(httpResponse.getData());
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("type", "political");

        getUtil.get("ucenter/getDictionary", map);
    }

    /**
     * Same dictionary request with type "marriage", feeding showMarriage.
     */
    private void getMarriage() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String result, String msg) {
                Gson s = new Gson();
                HttpResponse<ArrayList<GeneralInfo>> httpResponse = s.fromJson(result, new TypeToken<HttpResponse<ArrayList<GeneralInfo>>>() {
                }.getType());

                if (httpResponse.getCode() == 200) {
                    showMarriage(httpResponse.getData());
                } else {
                    ToastUtils.show(httpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });

        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        map.put("type", "marriage");

        getUtil.get("ucenter/getDictionary", map);
    }
}
