/*
 * Shows a three-level region picker for province, city and county. Region data comes from the
 * "areaInfo" JSON cached in the "SB_JOB" preferences, or from the app/area endpoint when nothing
 * is cached. A successful response is cached as-is, so later calls skip the network. Both outcomes
 * reach the caller's AreaCallback through a Handler: what 1 carries the selected label and region
 * code, and what 2 signals that no network is available.
 */
package net.nordazo.shenbo.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.model.AreaInfo;
import net.nordazo.shenbo.model.HttpResponse;

public class GetAreaData {

    private Context context;
    private AreaCallback callback;
    private ViewGroup view;

    public GetAreaData(Context context, AreaCallback callback, ViewGroup view) {
        this.context = context;
        this.callback = callback;
        this.view = view;
    }

    @SuppressLint("HandlerLeak")
    private Handler handle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    callback.onHttpSuccess(msg.obj.toString(), msg.arg1);
                    break;
                case 2:
                    callback.onHttpError(0, 0, "当前网络不可用");
                    break;
            }
        }
    };

    public void getArea() {
        SharedPreferences sp = context.getSharedPreferences("SB_JOB", Context.MODE_PRIVATE);
        String areaInfo = sp.getString("areaInfo", null);
        if (areaInfo == null) {
            // 无缓存时从网络获取
            if (!NetUtils.isConnected(context)) {
                Message message = new Message();
                message.what = 2;
                handle.sendMessage(message);
                return;
            }

            NoProgressGetUtil get = new NoProgressGetUtil(context, new HttpCallback() {
                @Override
                public void onHttpSuccess(int code, String data, String msg) {
                    Gson gson = new Gson();
                    HttpResponse<ArrayList<AreaInfo>> response = gson.fromJson(data, new TypeToken<HttpResponse<ArrayList<AreaInfo>>>(){}. getType());
                    // Only a body code of 200 builds the picker and stores the raw JSON. Any other
                    // code ends silently, and a transport error only shows a toast.
                    if (response.getCode() == 200) {
                        setData(data);
                        sp.edit().putString("areaInfo", data).apply();
                    }
                }

                @Override
                public void onHttpError(int code, int error, String msg) {
                    ToastUtils.show(msg);
                }
            });
            LinkedHashMap<String, String> map = new LinkedHashMap<>();
            get.get("app/area", map);
        }
        else {
            setData(areaInfo);
        }
    }

    /**
     * Flattens the tree into the three parallel lists the picker needs: cityInfos[i] holds the
     * city names of province i, and countyInfos[i][j] holds the county names of city j in province
     * i.
     */
    private void setData(String json) {
        ArrayList<AreaInfo> provinceInfos;
        ArrayList<ArrayList<String>> cityInfos = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> countyInfos = new ArrayList<>();

        Gson gson = new Gson();
        HttpResponse<ArrayList<AreaInfo>> response = gson.fromJson(json, new TypeToken<HttpResponse<ArrayList<AreaInfo>>>(){}. getType());
        provinceInfos = response.getData();

        for (int i = 0; i < provinceInfos.size(); i++) {
            ArrayList<String> city = new ArrayList<>();
            ArrayList<ArrayList<String>> county = new ArrayList<>();

            // Each province's children list is iterated directly, so provinces must have a
            // non-null list; only cities may lack children.
            for (int j = 0; j < provinceInfos.get(i).getChildren().size(); j++) {
                city.add(provinceInfos.get(i).getChildren().get(j).getName());

                ArrayList<String> cityCounties = new ArrayList<>();
                // A city without counties gets a single "" entry, so the third wheel still has an
                // item and the indexes stay aligned.
                if (provinceInfos.get(i).getChildren().get(j).getChildren() == null) {
                    cityCounties.add("");
                }
                else {
                    for (int k = 0; k < provinceInfos.get(i).getChildren().get(j).getChildren().size(); k++) {
                        cityCounties.add(provinceInfos.get(i).getChildren().get(j).getChildren().get(k).getName());
                    }
                }
                county.add(cityCounties);
            }

            cityInfos.add(city);
            countyInfos.add(county);
        }

        // 绑定
        OptionsPickerView pvOptions = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                AreaInfo city = provinceInfos.get(options1).getChildren().get(options2);
                AreaInfo area = city.getChildren() == null ? city : city.getChildren().get(options3);
                String tx = provinceInfos.get(options1).getPickerViewText()
                        + " " + city.getPickerViewText() + (area == city ? "" : " " + area.getPickerViewText());

                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = area.getCode();
                msg.obj = tx;
                handle.sendMessage(msg);
            }
        })
                .setDecorView(view)
                .setSubmitText("确定")//确定按钮文字
                .setCancelText("取消")//取消按钮文字
                .setTitleText("选择地区")//标题
                .setSubCalSize(15)//确定和取消文字大小
                .setTitleSize(18)//标题文字大小
                .setTitleColor(0xFF333333)//标题文字颜色
                .setSubmitColor(0xFF0A9FEA)//确定按钮文字颜色
                .setCancelColor(0xFF0A9FEA)//取消按钮文字颜色
                .setTitleBgColor(0xFFFFFFFF)//标题背景颜色 Night mode
                .setBgColor(0xFFF6F7F9)//滚轮背景颜色 Night mode
                .setContentTextSize(15)//滚轮文字大小
                .setLineSpacingMultiplier(2.5f)	//行间距
                .setCyclic(false, false, false)// 可循环滚动 ( 省级，地市，区县 )
                .setSelectOptions(0, 0, 0)  //设置默认选中项
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isDialog(false)//是否显示为对话框样式
                .build();

        // A new picker is built and shown on every call; nothing keeps it between calls.
        pvOptions.setPicker(provinceInfos, cityInfos, countyInfos);//三级选择器
        pvOptions.show();
    }
}
