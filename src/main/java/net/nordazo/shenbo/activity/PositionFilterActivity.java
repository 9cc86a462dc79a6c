/*
 * Lets the user drill down a three-level category tree fetched from Job/category and hands back
 * the chosen entry. initData loads the top level into one_list, initEvent wires each column's
 * adapter to select, and select either finishes with a result or copies the tapped entry's
 * children into the next column's list. The three lists are the adapters' own backing lists, so
 * they are changed in place and the adapters are then notified; replacing a list object would
 * detach it from its adapter.
 */
package net.nordazo.shenbo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.adapter.PositionAdapter;
import net.nordazo.shenbo.adapter.PositionThreeAdapter;
import net.nordazo.shenbo.adapter.PositionTwoAdapter;
import net.nordazo.shenbo.model.HttpResponse;
import net.nordazo.shenbo.model.PositionFilterInfo;
import net.nordazo.shenbo.utils.BaseActivity;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.utils.GetUtil;
import net.nordazo.shenbo.utils.HttpCallback;

/**
 * Picks a position category in three columns. An entry without children (a leaf, or 不限 with id 0,
 * hidden when "isShow" is false) is returned as "name" and int "id".
 */
public class PositionFilterActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_one)
    RecyclerView rvOne;
    @BindView(R.id.rv_two)
    RecyclerView rvTwo;
    @BindView(R.id.rv_three)
    RecyclerView rvThree;

    /**
     * Backing lists for the three columns; one_list is filled from the network, and the other two
     * only from the children of a tapped entry.
     */
    private ArrayList<PositionFilterInfo> one_list = new ArrayList<>();
    private ArrayList<PositionFilterInfo> two_list = new ArrayList<>();
    private ArrayList<PositionFilterInfo> three_list = new ArrayList<>();
    private PositionTwoAdapter oneAdapter;
    private PositionAdapter twoAdapter;
    private PositionThreeAdapter threeAdapter;

    @Override
    public int bindLayout() {
        return R.layout.activity_position_filter;
    }

    @Override
    public void initUI() {
    }

    @Override
    public void initEvent() {
        oneAdapter = new PositionTwoAdapter(R.layout.adapter_position_two, one_list);
        twoAdapter = new PositionAdapter(R.layout.adapter_position, two_list);
        threeAdapter = new PositionThreeAdapter(R.layout.adapter_position_three, three_list);
        rvOne.setLayoutManager(new LinearLayoutManager(this));
        rvTwo.setLayoutManager(new LinearLayoutManager(this));
        rvThree.setLayoutManager(new LinearLayoutManager(this));
        rvOne.setAdapter(oneAdapter);
        rvTwo.setAdapter(twoAdapter);
        rvThree.setAdapter(threeAdapter);
        // Each column passes select its own list and the list it feeds; the third column has no
        // next list.
        oneAdapter.setOnItemClickListener((adapter, view, position) -> select(one_list, position, two_list));
        twoAdapter.setOnItemClickListener((adapter, view, position) -> select(two_list, position, three_list));
        threeAdapter.setOnItemClickListener((adapter, view, position) -> select(three_list, position, null));
    }

    @Override
    public void initData() {
        tvTitle.setText("职位类别");
        GetUtil getUtil = new GetUtil(this, new HttpCallback() {
            @Override
            public void onHttpSuccess(int requestCode, String content, String extra) {
                HttpResponse<ArrayList<PositionFilterInfo>> response = new Gson().fromJson(content,
                        new TypeToken<HttpResponse<ArrayList<PositionFilterInfo>>>() {
                        }.getType());
                if (response.getCode() == 200) {
                    // The extra defaults to true, so the 不限 entry is added unless a caller passes
                    // false; it goes in first so it sits at the top of column one.
                    if (getIntent().getBooleanExtra("isShow", true)) {
                        PositionFilterInfo all = new PositionFilterInfo();
                        all.setName("不限");
                        one_list.add(all);
                    }
                    one_list.addAll(response.getData());
                    oneAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(response.getMsg());
                }
            }

            @Override
            public void onHttpError(int code, int error, String msg) {
                ToastUtils.show(msg);
            }
        });
        getUtil.get("Job/category", new LinkedHashMap<>());
    }

    /**
     * Returns an entry without children; otherwise marks it and shows its children in the next column.
     */
    private void select(ArrayList<PositionFilterInfo> list, int position, ArrayList<PositionFilterInfo> next) {
        PositionFilterInfo info = list.get(position);
        // Null and empty children both count as a leaf, so the 不限 entry, which is given no
        // children, ends the activity here.
        if (info.getChildren() == null || info.getChildren().isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("name", info.getName());
            intent.putExtra("id", info.getId());
            setResult(Common.POSITION_RESULT, intent);
            finish();
            return;
        }
        // Only the tapped column's flags change: choosing in column two leaves column one's marked
        // entry as it was.
        for (PositionFilterInfo item : list) {
            item.setIs_selected(item == info);
        }
        // A new first-column choice makes the old third column stale, so it is emptied; e.g.
        // tapping an entry with three children fills column two with those three and leaves column
        // three empty until one of them is tapped.
        if (next == two_list) {
            three_list.clear();
        }
        next.clear();
        next.addAll(info.getChildren());
        // All three adapters are refreshed because the selection marks and up to two lists may
        // have changed.
        oneAdapter.notifyDataSetChanged();
        twoAdapter.notifyDataSetChanged();
        threeAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
