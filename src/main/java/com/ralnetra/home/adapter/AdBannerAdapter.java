/*
 * Feeds banner entries into a carousel, loading each image into an inflated item view and passing
 * taps to one optional listener. setListener can be called at any time, because the click handler
 * reads the field when the tap happens, not at bind time. toXcx builds a WeChat mini-program
 * launch request through the opensdk API and sends it, and it stands apart from the binding path.
 */
package com.ralnetra.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralnetra.common.entity.BannerEntity;
import com.ralnetra.common.widget.banner.adapter.BannerAdapter;
import com.ralnetra.home.R;
import com.sfrog.zcj.util.GlideUtil;
import com.sfrog.zcj.util.ScreenUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class AdBannerAdapter extends BannerAdapter<BannerEntity, AdBannerAdapter.BannerViewHolder> {
    private Context mContext;
    private OnBannerItemClickListener listener;
    public void setListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }

    public AdBannerAdapter(Context context, List<BannerEntity> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The item view is inflated with attachToRoot false because the RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerEntity data, int position, int size) {
        // 12 dp is converted to pixels for the current screen density before it is passed to the
        // loader together with the image URL.
        GlideUtil.loadBanner(data.getImageUrl(),ScreenUtils.dip2px(mContext,12),holder.imageView);
        // The click handler is set again on every bind, so a recycled holder always reports the
        // entry it now shows; with no listener set, taps are ignored.
        holder.imageView.setOnClickListener(view -> {
            if (listener != null) {
                listener.bannerClickListener(data);
            }
        });
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.mImageView);
        }
    }

    public interface OnBannerItemClickListener {
        void bannerClickListener(BannerEntity model);
    }

    /**
     * Any exception from creating the API or sending the request is caught and only printed, so a
     * failed launch does not reach the caller.
     */
    public void toXcx() {
        try {
            IWXAPI api = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = "YOUR_MINI_PROGRAM_ID";  // 填小程序原始id
            // The request targets the release build of the mini program.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
            //请求小程序
            api.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
