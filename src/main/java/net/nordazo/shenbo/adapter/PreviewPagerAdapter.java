/*
 * Pages through a list of image URLs in a ViewPager, showing each in a zoomable PhotoView loaded
 * by Glide. Instead of creating a view per page, it keeps a pool of four PhotoViews.
 * instantiateItem takes one from the front of the pool, and destroyItem clears it and puts it
 * back. A click on a page is passed, with its position and URL, to the listener if one is set.
 */
package net.nordazo.shenbo.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {
    private ArrayList<String> mImgList;
    private Context mContext;
    /**
     * Holds the views not currently attached to the pager; it starts with four.
     */
    private ArrayList<PhotoView> viewList = new ArrayList<>();
    private OnItemClickListener mListener;

    public PreviewPagerAdapter(Context context, ArrayList<String> imgList) {
        mContext = context;
        createImageViews();
        mImgList = imgList;
    }

    private void createImageViews() {
        for (int i = 0; i < 4; i++) {
            PhotoView imageView = new PhotoView(mContext);
            imageView.setAdjustViewBounds(true);
            viewList.add(imageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String url);
    }

    @Override
    public int getCount() {
        return mImgList == null ? 0 : mImgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page key returned by instantiateItem is the PhotoView itself.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (object instanceof PhotoView) {
            PhotoView imageView = (PhotoView) object;
            // Clearing the drawable before pooling keeps a reused view from showing the previous
            // image.
            imageView.setImageDrawable(null);
            viewList.add(imageView);
            container.removeView(imageView);
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Throws IndexOutOfBoundsException if the pool is empty, so no more than four pages may be
        // alive at once.
        PhotoView view = viewList.remove(0);
        final String url = mImgList.get(position);
        container.addView(view);

        Glide.with(mContext).load(url).into(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(position, url);
                }
            }
        });
        return view;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }
}
