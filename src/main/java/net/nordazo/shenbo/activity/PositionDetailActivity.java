/*
 * Shows one job posting, identified by the "id" Intent extra, and lets the user save it, apply,
 * comment on it, call or message the poster, open its map location and share it. initData reads
 * the id and calls getInfo. Only that request's success callback sets the shared `info` field.
 * That callback fills every view, builds the album strip and banner, loads the description page
 * into the WebView and requests the first comment page. The click handlers and the collect, apply
 * and comment callbacks read or update `info`, so most of them wait for the detail to load.
 * Comments are paged through `page` and appended to `total_list`, which the comment adapter
 * displays.
 */
package net.nordazo.shenbo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.interfaces.OnInputDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.InputInfo;
import com.kongzue.dialog.v3.InputDialog;
import com.kongzue.dialog.v3.MessageDialog;
import com.kongzue.dialog.v3.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.CommentAdapter;
import net.nordazo.shenbo.adapter.PositionBannerAdapter;
import net.nordazo.shenbo.model.AboutUsInfo;
import net.nordazo.shenbo.model.CommentInfo;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PositionInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;
import net.nordazo.shenbo.utils.NoProgressGetUtil;
import net.nordazo.shenbo.utils.NoProgressPostUtil;
import net.nordazo.shenbo.widget.CircleImageView;
import net.nordazo.shenbo.wxapi.AppRegister;

public class PositionDetailActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_degree)
    TextView tvDegree;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_cv)
    TextView tvCv;
    @BindView(R.id.rv_comment)
    RecyclerView rvComment;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Job id from the "id" Intent extra, or 0 when the extra is absent. It is sent as "id" to the
     * detail request and as "job_id" to apply, comment and collect.
     */
    private int id;
    /**
     * Detail returned by Job/detail. It stays null until that request succeeds, and also if the
     * response carries no data, so handlers check it before use.
     */
    private PositionInfo info;
    /**
     * Created in setAdapter on a successful detail load and given total_list, so getComment
     * appends to that list and then notifies this adapter.
     */
    private CommentAdapter adapter;
    /**
     * Company logo downloaded in getInfo and used as the WeChat share thumbnail. It stays null if
     * the download fails, and WXShare then sends no thumbnail.
     */
    private Bitmap bitmap;
    /**
     * 1-based comment page. The load-more listener increments it before fetching, comment() resets
     * it to 1, and the error callback steps it back.
     */
    private int page = 1;
    /**
     * Comment pages loaded so far, in request order. The adapter is built on this list, so the
     * code clears and appends to it instead of assigning a new list.
     */
    private ArrayList<CommentInfo> total_list = new ArrayList<>();
    @BindView(R.id.sr_fresh)
    SmartRefreshLayout srFresh;

    @Override
    public int bindLayout() {
        return R.layout.activity_position_detail;
    }

    @Override
    public void initUI() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initEvent() {
        // JavaScript is enabled for the description page loaded in getInfo. With a WebViewClient
        // set whose override returns the default, link taps load inside this WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        // Load-more advances to the next page and requests it. finishLoadMore runs right away, not
        // when the response arrives. getComment's callback decides whether more pages remain.
        srFresh.setOnLoadMoreListener((refreshLayout) -> {
            page++;
            getComment();
            srFresh.finishLoadMore();
        });
    }

    @Override
    public void initData() {
        tvTitle.setText("职位详情");
        // With no extra the id is 0, and that value is still sent to Job/detail.
        id = getIntent().getIntExtra("id", 0);
        // The rest of the screen, including the first comment page, is filled in by this request's
        // success callback.
        getInfo();
    }

    /**
     * Runs from getInfo's success path before getComment, so the adapter exists before comment
     * results are appended.
     */
    private void setAdapter() {
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommentAdapter(R.layout.adapter_comment, total_list);
        rvComment.setAdapter(adapter);
    }

    /**
     * One handler for every clickable view. Saving, applying or commenting, and chat require login
     * and otherwise open the login flow. Most actions do nothing until `info` has loaded.
     */
    @OnClick({R.id.iv_back, R.id.iv_right, R.id.iv_service, R.id.iv_share, R.id.tv_cv,
            R.id.tv_distance, R.id.tv_online, R.id.ll_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // A saved job (is_collected 1) sends status 2 to unsave it; any other value sends
                // 1 to save it. collect's callback turns these back into is_collected 1 or 0.
                if (Common.isLogin()) {
                    if (info != null) {
                        if (info.getIs_collected() == 1) {
                            collect(2);
                        } else {
                            collect(1);
                        }
                    }
                } else {
                    Common.goLogin(this);
                }
                break;
            case R.id.ll_phone:
                // Dials the poster's own number. iv_service instead fetches the app's contact
                // number through getPhone.
                if (info != null && info.getAccount() != null &&
                        info.getAccount().getMobile() != null)
                Common.callPhone(this, info.getAccount().getMobile());
                break;
            case R.id.iv_service:
                getPhone();
                break;
            case R.id.iv_share:
                // Open dialogs are reset before a new one is shown. The same step comes before the
                // comment and tips dialogs.
                if (BaseDialog.getSize() > 0) {
                    BaseDialog.reset();
                }
                // The order of this list fixes the index the listener receives: 0 WeChat chat, 1
                // WeChat Moments, 2 QQ.
                ArrayList<ShareDialog.Item> list = new ArrayList<>();
                final ShareDialog.Item item1 = new ShareDialog.Item(
                        PositionDetailActivity.this, R.mipmap.share_wx, "微信");
                final ShareDialog.Item item2 = new ShareDialog.Item(
                        PositionDetailActivity.this, R.mipmap.share_pyq, "朋友圈");
                final ShareDialog.Item item3 = new ShareDialog.Item(
                        PositionDetailActivity.this, R.mipmap.share_qq, "QQ");
                list.add(item1);
                list.add(item2);
                list.add(item3);
                ShareDialog.show(PositionDetailActivity.this, list,
                        new ShareDialog.OnItemClickListener() {
                            @Override
                            public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                                if (info != null) {
                                    // Index 2 shares through QQ with the logo URL. Indexes 0 and 1
                                    // go to WXShare, which picks Moments for 1 and chat otherwise
                                    // and uses the logo bitmap fetched in getInfo. All three share
                                    // the same jobShare link built from the job id.
                                    if (index == 2) {
                                        qqShare(info.getCorp_name(), info.getName(),
                                                Common.host("https://www.recruit.example") + "/api.php/h5/jobShare?id=" + info.getId(),
                                                Common.host("https://www.recruit.example") + info.getLogo());
                                    } else
                                        WXShare(Common.host("https://www.recruit.example") + "/api.php/h5/jobShare?id=" + info.getId(),
                                                info.getCorp_name(), info.getName(), bitmap, index);
                                }
                                return false;
                            }
                        });
                break;
            case R.id.tv_distance:
                // The map screen opens only when both coordinates are present. They are passed
                // through as received, together with the company name and address.
                if (info != null && info.getLng() != null && info.getLat() != null) {
                    Intent it = new Intent(this, MapActivity.class);
                    it.putExtra("lng", info.getLng());
                    it.putExtra("lat", info.getLat());
                    it.putExtra("name", info.getCorp_name());
                    it.putExtra("address", info.getAddress());
                    startActivity(it);
                }
                break;
            case R.id.tv_online:
                if (Common.isLogin()) {
                    if (info != null && info.getAccount() != null) {
                        // The chat screen receives the poster's account object as the "info"
                        // extra.
                        Intent in = new Intent(this, CommunicationDetailActivity.class);
                        in.putExtra("info", info.getAccount());
                        startActivity(in);
                    }
                } else {
                    Common.goLogin(this);
                }
                break;
            case R.id.tv_cv:
                // One button, four outcomes. With no resume, the user is offered the resume
                // screen. With a resume but no application, it applies with status 1. After
                // applying and before commenting, it opens the comment dialog. Otherwise a toast
                // reports that a comment was already given.
                if (Common.isLogin()) {
                    if (info != null) {
                        if (info.getHas_resume() == 1) {
                            if (info.getIs_applied() == 0) {
                                apply(1);
                            } else {
                                if (info.getIs_comment() == 0) {
                                    if (BaseDialog.getSize() > 0) {
                                        BaseDialog.reset();
                                    }
                                    showComment();
                                } else {
                                    ToastUtils.show("已评价！");
                                }
                            }
                        } else {
                            if (BaseDialog.getSize() > 0) {
                                BaseDialog.reset();
                            }
                            showTips();
                        }
                    }
                } else {
                    Common.goLogin(this);
                }
                break;
        }
    }

    /**
     * Input is limited to 100 characters across multiple lines. Empty input shows a toast and
     * returns true. Other input is posted through comment(), and the listener returns false.
     */
    private void showComment() {
        InputDialog.show(this, "提示", "请输入评价内容（最多100字）", "提交", "取消")
                .setInputInfo(new InputInfo().setMAX_LENGTH(100).setMultipleLines(true))
                .setOnOkButtonClickListener(new OnInputDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v, String inputStr) {
                        if (inputStr == null || inputStr.isEmpty()) {
                            ToastUtils.show("请输入评价内容");
                            return true;
                        }
                        comment(inputStr);
                        return false;
                    }
                });
    }

    /**
     * Fetches the app's "about" record and dials its com_tel. Errors are ignored, so a failed
     * request has no visible effect.
     */
    private void getPhone() {
        NoProgressGetUtil getUtil = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<AboutUsInfo>>() {
                }.getType();
                // The TypeToken keeps the generic AboutUsInfo type inside HttpResponse for Gson.
                // Every request below parses its response the same way.
                HttpResponse<AboutUsInfo> response = gson.fromJson(result, type);
                // Only code 200 counts as success. Any other code shows the server's message.
                if (response.getCode() == 200) {
                    Common.callPhone(PositionDetailActivity.this,
                            response.getData().getCom_tel());
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {

            }
        });
        HashMap<String, String> map = new HashMap<>();
        getUtil.get("app/about", map);
    }

    /**
     * Confirming opens the resume screen and finishes this one, so Back from there does not return
     * to this detail screen.
     */
    private void showTips() {
        MessageDialog.show(this, "提示", "没有简历信息，是否完善？", "确定", "取消")
                .setOnOkButtonClickListener(new OnDialogButtonClickListener() {
                    @Override
                    public boolean onClick(BaseDialog baseDialog, View v) {
                        Intent it = new Intent(PositionDetailActivity.this, MyCVActivity.class);
                        startActivity(it);
                        finish();
                        return false;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy. The null check covers a view that was
        // never bound.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Forwards the activity's resume to the WebView so it can resume the processing it paused.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the activity's pause to the WebView so it can pause its processing while the
        // screen is hidden.
        webView.onPause();
    }

    /**
     * Posts token, job id and status to Job/apply. On code 200, status 1 marks the job applied and
     * relabels the button as "评价" (comment). Any other status marks it not applied and restores
     * the apply label and the blue background. The server message is toasted whenever the response
     * parses.
     */
    private void apply(int status) {
        NoProgressPostUtil postUtil = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                // A raw HttpResponse is enough here, because only the code and message are read.
                HttpResponse response = gson.fromJson(result, type);
                if (response.getCode() == 200) {
                    if (status == 1) {
                        info.setIs_applied(1);
                        tvCv.setText("评价");
                    } else {
                        info.setIs_applied(0);
                        tvCv.setText("投递简历");
                        tvCv.setBackgroundResource(R.drawable.corner_2_blue);
                        ToastUtils.show(response.getMsg());
                    }
                }
                ToastUtils.show(response.getMsg());
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("token", Common.token);
        linkedHashMap.put("job_id", String.valueOf(id));
        linkedHashMap.put("status", String.valueOf(status));
        postUtil.post("Job/apply", linkedHashMap);
    }

    /**
     * Posts the comment text for this job. On success the job is marked commented, and the list is
     * cleared and reloaded from page 1, so the new comment appears in a fresh list rather than
     * after the pages already shown.
     */
    private void comment(String content) {
        NoProgressPostUtil postUtil = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse response = gson.fromJson(result, type);
                if (response.getCode() == 200) {
                    info.setIs_comment(1);
                    if (total_list != null) {
                        total_list.clear();
                    }
                    page = 1;
                    getComment();
                }
                ToastUtils.show(response.getMsg());
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("token", Common.token);
        linkedHashMap.put("job_id", String.valueOf(id));
        linkedHashMap.put("content", content);
        postUtil.post("Job/comment", linkedHashMap);
    }


    /**
     * Posts token, job id and the requested status to Job/collect. On code 200, status 1 shows the
     * saved icon and sets is_collected to 1. Any other status shows the unsaved icon and sets it
     * to 0. The server message is always toasted.
     */
    private void collect(int status) {
        NoProgressPostUtil postUtil = new NoProgressPostUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<String>>() {
                }.getType();
                HttpResponse response = gson.fromJson(result, type);
                if (response.getCode() == 200) {
                    if (status == 1) {
                        info.setIs_collected(1);
                        ivRight.setImageResource(R.mipmap.position_concerned);
                    } else {
                        info.setIs_collected(0);
                        ivRight.setImageResource(R.mipmap.position_concern);
                    }
                }
                ToastUtils.show(response.getMsg());
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("token", Common.token);
        linkedHashMap.put("job_id", String.valueOf(id));
        linkedHashMap.put("status", String.valueOf(status));
        postUtil.post("Job/collect", linkedHashMap);
    }

    /**
     * Requests the job detail. The token is added only when logged in and the location only when
     * it is non-empty, while the id is always sent. Request errors show their message as a toast.
     */
    private void getInfo() {
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<PositionInfo>>() {
                }.getType();
                HttpResponse<PositionInfo> response = gson.fromJson(result, type);
                if (response.getCode() == 200) {
                    // setAdapter and getComment run before the null check below. getComment
                    // returns at once when info is null.
                    info = response.getData();
                    setAdapter();
                    getComment();
                    if (info != null) {
                        if (info.getIs_collected() == 1) {
                            ivRight.setImageResource(R.mipmap.position_concerned);
                        } else {
                            ivRight.setImageResource(R.mipmap.position_concern);
                        }
                        if (info.getIs_applied() == 1) {
                            tvCv.setText("评价");
                        } else {
                            tvCv.setText("投递简历");
                            tvCv.setBackgroundResource(R.drawable.corner_2_blue);
                        }

                        // Album strip: a horizontal list of album groups. Tapping a group rebuilds
                        // the banner from that group's images and refreshes the strip so the
                        // selected flag redraws.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(PositionDetailActivity.this);
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rvList.setLayoutManager(layoutManager);
                        PositionBannerAdapter adapter = new PositionBannerAdapter(R.layout.adapter_banner, info.getAlbum());
                        rvList.setAdapter(adapter);
                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                setBanner(position);
                                adapter.notifyDataSetChanged();
                            }
                        });
                        // Group 0 is selected when the page first loads.
                        setBanner(0);
                        adapter.notifyDataSetChanged();
                        // The description page URL is host + info_url + "?id=" + job id.
                        webView.loadUrl(Common.host("https://www.recruit.example") + info.getInfo_url() + "?id=" + info.getId());
                        // is_deformity is compared to the string "true". When it matches,
                        // Html.fromHtml adds a coloured "(残疾人)" suffix to the job name.
                        if (info.getIs_deformity() != null && info.getIs_deformity().equals("true")) {
                            tvPosition.setText(Html.fromHtml(info.getName() + "<font color='#0A9FEA'>(残疾人)</font>"));
                        } else {
                            tvPosition.setText(info.getName());
                        }
                        tvType.setText(info.getMode_text());
                        tvAddress.setText(info.getArea());
                        tvNum.setText("已报名 " + info.getApply_count());
                        tvYear.setText(info.getWork_time_text());
                        tvDegree.setText(info.getDegree_text());
                        // Salary is shown as "min-max", using the values exactly as received.
                        tvPay.setText(info.getMinsalary() + "-" + info.getMaxsalary());
                        // The logo is fitted inside the view and its corners are rounded by 5 dp,
                        // converted to pixels.
                        RequestOptions requestOptions = new RequestOptions()
                                .transforms(new CenterInside(),
                                        new RoundedCorners(Common.dpTopx(
                                                PositionDetailActivity.this, 5)));
                        Glide.with(PositionDetailActivity.this).applyDefaultRequestOptions(requestOptions)
                                .load(Common.host("https://www.recruit.example") + info.getLogo())
                                .into(ivPic);
                        tvCompany.setText(info.getCorp_name());
                        // The distance prefix appears only when distance is non-empty. For
                        // example, "3.2" and an address give "3.2km | address".
                        if (info.getDistance() != null && !info.getDistance().isEmpty()) {
                            tvDistance.setText(info.getDistance() + "km | " + info.getAddress());
                        } else {
                            tvDistance.setText(info.getAddress());
                        }
                        // Each tag gets its own inflated view. Null or empty tags are inflated but
                        // set to GONE, so they take no space in the flow layout.
                        flowLayout.setAdapter(new TagAdapter<String>(info.getTags()) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                View view = getLayoutInflater().inflate(R.layout.tag_item,
                                        flowLayout, false);
                                TextView tv = view.findViewById(R.id.tv_name);
                                tv.setText(s);
                                if (s == null || s.isEmpty()) {
                                    tv.setVisibility(View.GONE);
                                } else {
                                    tv.setVisibility(View.VISIBLE);
                                }
                                return view;
                            }
                        });
                        // If the poster has no avatar or an empty one, a bundled image is shown
                        // instead.
                        if (info.getAccount() != null) {
                            if (info.getAccount().getAvatar() != null && !info.getAccount().getAvatar().isEmpty()) {
                                Glide.with(PositionDetailActivity.this).load(Common.host("https://www.recruit.example") + info.getAccount().getAvatar())
                                        .into(ivHeader);
                            } else {
                                ivHeader.setImageResource(R.mipmap.position_header);
                            }
                            tvName.setText(info.getAccount().getName());
                        }
                        // returnBitMap waits for the logo download to finish, so the share
                        // thumbnail (or null) is set before this callback returns.
                        bitmap = returnBitMap(Common.host("https://www.recruit.example") + info.getLogo());
                    }
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                ToastUtils.show(errorMessage);
            }
        });
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (Common.isLogin()) {
            linkedHashMap.put("token", Common.token);
        }
        if (!Common.location.isEmpty()) {
            linkedHashMap.put("location", Common.location);
        }
        linkedHashMap.put("id", String.valueOf(id));
        getUtil.get("Job/detail", linkedHashMap);
    }

    /**
     * Marks only group pos as selected, builds absolute URLs for that group's images and restarts
     * the banner with them. pos must be within the album's bounds. A null or empty album leaves
     * the banner untouched.
     */
    private void setBanner(int pos) {
        if (info.getAlbum() != null && info.getAlbum().size() > 0) {
            for (int i = 0; i < info.getAlbum().size(); i++) {
                info.getAlbum().get(i).setIs_selected(false);
            }
            info.getAlbum().get(pos).setIs_selected(true);
            ArrayList<String> img = new ArrayList<>();
            for (int j = 0; j < info.getAlbum().get(pos).getAlbum().size(); j++) {
                img.add(Common.host("https://www.recruit.example") + info.getAlbum().get(pos).getAlbum().get(j));
            }
            //设置banner样式
            banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new GlideImageLoader());
            //设置图片集合
            banner.update(img);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.DepthPage);
            //设置标题集合（当banner样式有显示title时）
            banner.setBannerTitles(null);
            //设置自动轮播
            banner.isAutoPlay(true);
            //设置轮播时间
            banner.setDelayTime(2000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.RIGHT);
            //启动banner
            banner.start();
            // Tapping a banner page opens the preview with the group's full URL list and the
            // tapped index.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    Intent it = new Intent(PositionDetailActivity.this, PreviewActivity.class);
                    it.putExtra("list", img);
                    it.putExtra("pos", position);
                    startActivity(it);
                }
            });
        }
    }


    /**
     * Banner image loader. Here path is the absolute URL string built in setBanner.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imagerView) {
            Glide.with(context).load(path).into(imagerView);
        }
    }

    /**
     * Requests page `page` of Common.pageSize comments. The query uses the company id, not the job
     * id. It returns without a request while info is not loaded.
     */
    private void getComment() {
        if (info == null) {
            return;
        }
        NoProgressGetUtil getUtil = new NoProgressGetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String result, String msg) {
                Gson gson = new Gson();
                Type type = new TypeToken<HttpResponse<ArrayList<CommentInfo>>>() {
                }.getType();
                HttpResponse<ArrayList<CommentInfo>> response = gson.fromJson(result, type);
                if (response.getCode() == 200) {
                    // A null list or an empty first page shows the no-data label and turns off
                    // load-more. An empty later page takes the first branch instead, which turns
                    // off load-more and adds nothing.
                    if (response.getData() != null && !(page == 1 && response.getData().size() == 0)) {
                        tvNoData.setVisibility(View.GONE);
                        // A short page is treated as the last one. With a page size of 10, 7
                        // results turn load-more off, while exactly 10 keep it on.
                        if (response.getData().size() < Common.pageSize) {
                            srFresh.setEnableLoadMore(false);
                        } else {
                            srFresh.setEnableLoadMore(true);
                        }
                        total_list.addAll(response.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        srFresh.setEnableLoadMore(false);
                    }
                }
            }

            @Override
            public void onHttpError(int requestCode, int errorCode, String errorMessage) {
                // A failed load-more steps the page back, so the next load-more asks for it again.
                if (page > 1) {
                    page--;
                }
            }
        });
        HashMap<String, String> map = new HashMap<>();
        map.put("corp_id", String.valueOf(info.getCorp_id()));
        map.put("page", String.valueOf(page));
        map.put("num", String.valueOf(Common.pageSize));
        getUtil.get("Job/comments", map);
    }

    /**
     * Downloads and decodes the image on a new thread, then joins that thread, so the caller waits
     * for the result. It returns null if connecting or decoding fails or the wait is interrupted.
     * The one-element array lets the lambda hand its result back.
     */
    public Bitmap returnBitMap(final String url) {
        final Bitmap[] bitmap = {null};
        Thread download = new Thread(() -> {
            URL myFileUrl = null;
            try {
                myFileUrl = new URL(url);
                URLConnection conn = myFileUrl.openConnection();
                conn.connect();
                InputStream is = conn.getInputStream();
                bitmap[0] = BitmapFactory.decodeStream(is);
                is.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        });
        download.start();
        try {
            download.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bitmap[0];
    }

    /**
     * Created in qqShare. onActivityResult forwards results to it so the QQ SDK can report the
     * outcome to QQListener.
     */
    private Tencent mTencent;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mTencent != null) {
            mTencent.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows a toast and returns if WeChat is not installed. The thumbnail is scaled to 200x200.
     * Index 1 posts to Moments; any other index sends to a chat.
     */
    public void WXShare(String httpUrl, String web_title, String web_desc, Bitmap bitmap, int index) {
        //初始化微信api
        IWXAPI api = WXAPIFactory.createWXAPI(this, AppRegister.appID);
        //是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        //初始化一个WXWebpageObject对象
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        wxWebpageObject.webpageUrl = httpUrl;
        //用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = web_title;
        msg.description = web_desc;
        if (bitmap != null) {
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            msg.setThumbImage(thumbBmp);
        }
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage";        //transaction字段用于唯一标识一个请求（必须）
        req.message = msg;      //发送的消息对象（必须）

        if (index == 1) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline; //发送到朋友圈
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession; //发送到聊天界面（默认）
        }

        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    public void qqShare(String title, String desc, String url, String img) {
        // A new Tencent instance is made for each share and kept in mTencent so onActivityResult
        // can reach it.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", desc);
        params.putString("targetUrl", url);
        params.putString("imageUrl", img);
        params.putString("appName", getString(R.string.app_name));
        mTencent.shareToQQ(PositionDetailActivity.this, params, new QQListener());
    }

    /**
     * Turns the three SDK outcomes into success, failure and cancel toasts.
     */
    private class QQListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            ToastUtils.show("分享成功");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtils.show("分享失败");
        }

        @Override
        public void onCancel() {
            ToastUtils.show("已取消");
        }
    }

}
