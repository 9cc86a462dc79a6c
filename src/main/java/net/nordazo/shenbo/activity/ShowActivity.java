/*
 * Lets the user create or edit one showcase entry (name, link, description and a grid of photos)
 * and submit it to the server. initData picks the mode: a Serializable "info" extra fills the form
 * and sends submit down the edit path, and without it submit creates a new entry. On submit,
 * photos are compressed on a worker thread and each is turned into a string by
 * Common.bitmapToString. The list is serialized to JSON, then control returns to the UI thread,
 * which sends the form as a POST (add) or a PUT (modify). A 200 reply posts a CVEvent with its
 * show flag set on EventBus and closes the screen. Submission reads the photo grid's own data,
 * which the picker, the preview and the grid callbacks keep up to date.
 */
package net.nordazo.shenbo.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.v3.WaitDialog;
import com.yanzhenjie.permission.AndPermission;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.model.CVEvent;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.ShowInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.KeyboardUtils;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.utils.NoProgressPutUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the grid's Delegate so that its add, delete, tap and drag events come back to this
 * activity, once initEvent has registered it.
 */
public class ShowActivity extends BaseActivity implements BGASortableNinePhotoLayout.Delegate {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_link)
    EditText etLink;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.photoLayout)
    BGASortableNinePhotoLayout photoLayout;

    /**
     * Request code that onActivityResult uses to tell the picker's result apart from the
     * preview's; it must differ from RC_PHOTO_PREVIEW.
     */
    private int RC_CHOOSE_PHOTO = 1234;
    /**
     * Runtime permissions requested before the picker opens: camera for taking photos, and storage
     * for the directory that camera shots are written to.
     */
    private String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Last photo list reported by the picker, the preview or a grid callback; the submit paths
     * read photoLayout's data rather than this field.
     */
    private ArrayList<String> selectedPhotos;
    private int RC_PHOTO_PREVIEW = 1235;
    /**
     * Entry being edited, or null in create mode; onViewClicked branches on it, and setModify
     * reads its id.
     */
    private ShowInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_show;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initEvent() {
        // Without this delegate, taps on the grid's add, delete and photo cells would not reach
        // the handlers below.
        photoLayout.setDelegate(this);

        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length over 300, e.g. 42 characters gives "42/300"; this code
                // only displays the count and does not cut the text.
                tvNum.setText(s.length() + "/300");
            }
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("作品展示");
        tvRight.setText("提交");
        // getSerializableExtra returns null when the screen is opened without an "info" extra,
        // which is what selects create mode.
        info=(ShowInfo)getIntent().getSerializableExtra("info");
        if(info!=null){
            etName.setText(info.getName());
            etLink.setText(info.getWebsite());
            etIntro.setText(info.getInfo());

            // A null or empty photo list leaves the grid empty.
            if(info.getPic()!=null&&info.getPic().size()>0){
                ArrayList<String > list=new ArrayList<>();
                for (int i = 0; i <info.getPic().size() ; i++) {
                    // Stored paths are relative; the prefix makes them loadable and marks them as
                    // remote. setModify cuts the same prefix off again.
                    list.add(Common.host("https://appsite.example")+info.getPic().get(i));
                }
                // setData replaces the grid's contents, so the grid starts with the existing
                // remote photos; setModify later tells these apart from newly picked local files
                // by their prefix.
                photoLayout.setData(list);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        // The keyboard is hidden for every click, before the back or submit action runs.
        KeyboardUtils.hideKeyboard(etName);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                // Fields are checked in order name, link, description; the first one that is empty
                // after trim shows its toast and stops, so input of only spaces counts as empty.
                if(etName.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入作品名称");
                    return;
                }
                if(etLink.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入作品链接");
                    return;
                }
                if(etIntro.getText().toString().trim().isEmpty()){
                    ToastUtils.show("请输入作品描述");
                    return;
                }
                // Create when no entry came in, edit otherwise.
                if(info==null){
                    setMap();
                }else{
                    setModify();
                }
                break;
        }
    }

    /**
     * Builds the create form. The wait dialog is shown on the UI thread first, and every path must
     * dismiss it, either the compression-failure branch or one of add's callbacks.
     */
    private void setMap() {
        WaitDialog.show(this,"提交中...");
        // Compression decodes and re-encodes image files, so it runs on a separate thread rather
        // than the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // LinkedHashMap sends the form fields in the order they are put.
                LinkedHashMap<String ,String> map=new LinkedHashMap<>();
                map.put("token", Common.token);
                map.put("name",etName.getText().toString().trim());
                map.put("website",etLink.getText().toString().trim());
                map.put("info",etIntro.getText().toString().trim());

                // The "pic" field is added only when the grid holds photos, so a create with no
                // photos sends no "pic" key.
                if(photoLayout!=null&&photoLayout.getData()!=null&&photoLayout.getData().size()>0){
                    ArrayList<String> files=new ArrayList<>();
                    for (int i = 0; i <photoLayout.getData().size() ; i++) {
                        try {
                            // A photo whose compression throws IOException stops the submit.
                            files.add(Common.bitmapToString(new Compressor(ShowActivity.this).compressToBitmap(new File(photoLayout.getData().get(i)))));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Toast and dialog calls must run on the main thread, and the return
                            // ends run() so add is never reached for this submit.
                            runOnUiThread(() -> {
                                WaitDialog.dismiss();
                                ToastUtils.show("图片处理失败");
                            });
                            return;
                        }
                    }

                    // E.g. two grid photos give a JSON array of two encoded strings, in grid
                    // order.
                    String photo= new Gson().toJson(files);
                    map.put("pic",photo);
                }
                // add builds its network helper with this activity, so it is called back on the UI
                // thread.
                runOnUiThread(() -> {
                    add( map);
                });
            }
        }).start();

    }

    /**
     * POSTs the create form to ucenter/addProduct. The reply data is parsed as
     * HttpResponse<String>, but only its code and message are read.
     */
    private void add(LinkedHashMap<String, String> map) {
        NoProgressPostUtil util=new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                // Dismissed before the code check so the dialog closes on both success and
                // failure.
                WaitDialog.dismiss();
                Gson gson=new Gson();
                HttpResponse<String> response=gson.fromJson(data, new TypeToken<HttpResponse<String>>() {}.getType());
                // Success is decided by the code in the response body; any other code shows the
                // server's message and keeps the screen open.
                if(response.getCode()==200){
                    // The event tells subscribers that the showcase data changed; it is posted
                    // before finish so the screen below can refresh.
                    CVEvent event=new CVEvent();
                    event.setShow(true);
                    EventBus.getDefault().post(event);

                    finish();
                }else{
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                // Transport failure: the dialog closes and the helper's message is shown.
                WaitDialog.dismiss();
                ToastUtils.show(msg);
            }
        });

        util.post("ucenter/addProduct",map);
    }


    /**
     * Builds the edit form by splitting the grid into new local files to upload and existing
     * remote photos to keep.
     */
    private void setModify() {
        WaitDialog.show(this,"提交中...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<String> files=new ArrayList<>();
                ArrayList<String> names=new ArrayList<>();
                if(photoLayout!=null&&photoLayout.getData()!=null&&photoLayout.getData().size()>0){
                    for (int i = 0; i <photoLayout.getData().size() ; i++) {
                        // Entries that do not start with "http" came from the picker as local
                        // paths; the others were loaded by initData.
                        if(!photoLayout.getData().get(i).startsWith("http")){
                            files.add(photoLayout.getData().get(i));
                        }else{
                            // strip the host prefix to get the server path
                            names.add(photoLayout.getData().get(i).substring(Common.host("https://appsite.example").length()));
                        }

                    }
                }

                LinkedHashMap<String, String> map=new LinkedHashMap<>();
                map.put("token", Common.token);
                // info is non-null here, because onViewClicked calls setModify only in edit mode.
                map.put("id", String.valueOf(info.getId()));
                map.put("name",etName.getText().toString().trim());
                map.put("website",etLink.getText().toString().trim());
                map.put("info",etIntro.getText().toString().trim());

                // "pic" is always sent, as "[]" when every existing photo was removed. E.g. grid
                // [remote A, local B] gives pic = JSON of A's server path and pic_new = one
                // encoded image.
                String photoId= new Gson().toJson(names);
                map.put("pic",photoId);

                // "pic_new" is added only when at least one local photo was picked.
                if(files.size()>0){
                    ArrayList<String> forms=new ArrayList<>();
                    for (int i = 0; i <files.size() ; i++) {
                        try {
                            forms.add(Common.bitmapToString(new Compressor(ShowActivity.this).compressToBitmap(new File(files.get(i)))));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Same failure handling as in setMap: close the dialog, toast, and
                            // skip the request.
                            runOnUiThread(() -> {
                                WaitDialog.dismiss();
                                ToastUtils.show("图片处理失败");
                            });
                            return;
                        }
                    }
                    String photo= new Gson().toJson(forms);
                    map.put("pic_new",photo);
                }

                runOnUiThread(() -> {
                    modify(map );
                });
            }
        }).start();
    }

    /**
     * PUTs the edit form to ucenter/editProduct. The reply is parsed as HttpResponse<ShowInfo>,
     * but only its code and message are read; success and failure are handled as in add.
     */
    private void modify(LinkedHashMap<String, String> map) {
        NoProgressPutUtil util=new NoProgressPutUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int code, String data, String msg) {
                WaitDialog.dismiss();
                Gson gson=new Gson();
                HttpResponse<ShowInfo> response=gson.fromJson(data, new TypeToken<HttpResponse<ShowInfo>>() {}.getType());
                if(response.getCode()==200){
                    CVEvent event=new CVEvent();
                    event.setShow(true);
                    EventBus.getDefault().post(event);

                    finish();
                }else{
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                WaitDialog.dismiss();
                ToastUtils.show(msg);
            }
        });

        util.put("ucenter/editProduct",map);
    }

    /**
     * Asks for the permissions in perms through AndPermission; a denial only shows a toast, and a
     * grant opens the photo picker.
     */
    private void startPhoto() {
        AndPermission.with(this).runtime().permission(perms).onDenied(list -> {
            // Action when user denied permission.
            ToastUtils.show("请打开相关权限！");
        }).onGranted(list -> {
            //若用户允许该权限，可正常运行程序。
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(),  "system");

            // The picker's maximum count comes from the grid, and it is preselected with the
            // grid's current list, so its result replaces the whole grid list.
            startActivityForResult(new BGAPhotoPickerActivity.IntentBuilder(this)
                    .cameraFileDir(takePhotoDir) // 拍照后照片的存放目录，改成你自己拍照后要存放照片的目录。如果不传递该参数的话就没有拍照功能
                    .maxChooseCount(photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                    .selectedPhotos(photoLayout.getData()) // 当前已选中的图片路径集合
                    .pauseOnScroll(false) // 滚动列表时是否不转载图片
                    .build(), RC_CHOOSE_PHOTO);
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker result is applied only on RESULT_OK, so cancelling leaves the grid unchanged.
        if (resultCode == RESULT_OK && requestCode == RC_CHOOSE_PHOTO) {
            selectedPhotos = BGAPhotoPickerActivity.getSelectedPhotos(data);
            photoLayout.setData(selectedPhotos);
        } else if (requestCode == RC_PHOTO_PREVIEW) {
            selectedPhotos = BGAPhotoPickerPreviewActivity.getSelectedPhotos(data);
            photoLayout.setData(selectedPhotos);
        }

    }

    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, ArrayList<String> arrayList) {
        // Hides the keyboard before the permission prompt and picker open over the form.
        KeyboardUtils.hideKeyboard(etName);
        startPhoto();
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // removeItem updates the grid itself; selectedPhotos just takes the list the callback
        // passes.
        photoLayout.removeItem(i);
        selectedPhotos = arrayList;
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int i, String s, ArrayList<String> arrayList) {
        // Opens the preview on the grid's list at the tapped index, with the same list as the
        // selection; photos deselected there drop out of the grid when RC_PHOTO_PREVIEW returns.
        startActivityForResult(new BGAPhotoPickerPreviewActivity.IntentBuilder(this)
                .previewPhotos(arrayList) // 当前预览的图片路径集合
                .selectedPhotos(arrayList) // 当前已选中的图片路径集合
                .maxChooseCount(photoLayout.getMaxItemCount()) // 图片选择张数的最大值
                .currentPosition(i) // 当前预览图片的索引
                .isFromTakePhoto(false) // 是否是拍完照后跳转过来
                .build(), RC_PHOTO_PREVIEW);
    }

    @Override
    public void onNinePhotoItemExchanged(BGASortableNinePhotoLayout sortableNinePhotoLayout, int i, int i1, ArrayList<String> arrayList) {
        // After a drag reorder the grid's order is the order that photos are encoded and sent in.
        selectedPhotos = arrayList;
    }
}
