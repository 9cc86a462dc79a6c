/*
 * Binds ShowInfo entries to rows with a name, website, info text and an optional grid of pictures.
 * Taps on the link text go to the adapter's child-click listener. A tap on a picture opens
 * PreviewActivity with the full URL list, the tapped index and the grid's on-screen center. The
 * separator view is hidden on the first row only.
 */
package net.nordazo.shenbo.adapter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import net.nordazo.shenbo.R;
import net.nordazo.shenbo.activity.PreviewActivity;
import net.nordazo.shenbo.model.ShowInfo;
import net.nordazo.shenbo.utils.Common;
import net.nordazo.shenbo.widget.CustomGridView;

public class ShowAdapter extends BaseQuickAdapter<ShowInfo, BaseViewHolder> {

    public ShowAdapter(int layoutResId, @Nullable List<ShowInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ShowInfo item) {
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_link, item.getWebsite())
                .setText(R.id.tv_intro, item.getInfo());
        // The row at adapter position 0 hides v_show, and every later row shows it.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.v_show, false);
        } else {
            helper.setGone(R.id.v_show, true);
        }
        helper.addOnClickListener(R.id.tv_link);

        final CustomGridView gvList = helper.getView(R.id.gv_list);

        // Only a null picture list hides the grid. An empty list still shows it, with a new
        // PicAdapter that holds no images.
        if (item.getPic() != null) {
            gvList.setVisibility(View.VISIBLE);
            final ArrayList<String> list = new ArrayList<>();
            for (int i = 0; i < item.getPic().size(); i++) {
                list.add(Common.host("https://www.jobs.example") + item.getPic().get(i));
            }
            gvList.setAdapter(new PicAdapter(mContext, list));
            gvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(mContext, PreviewActivity.class);
                    intent.putExtra("list", list);
                    intent.putExtra("pos", position);
                    // Passes the grid's center in screen pixels. For example, a grid at (100, 400)
                    // sized 600×300 gives POINTX 400 and POINTY 550.
                    int[] location = new int[2];
                    gvList.getLocationOnScreen(location);
                    intent.putExtra("POINTX", location[0] + gvList.getMeasuredWidth() / 2);
                    intent.putExtra("POINTY", location[1] + gvList.getMeasuredHeight() / 2);
                    // The transition override that follows needs mContext to be an
                    // AppCompatActivity, or the cast throws ClassCastException. Passing (0, 0)
                    // turns off the default animation.
                    mContext.startActivity(intent);
                    ((AppCompatActivity) mContext).overridePendingTransition(0, 0);
                }
            });
        } else {
            gvList.setVisibility(View.GONE);
        }


    }
}
