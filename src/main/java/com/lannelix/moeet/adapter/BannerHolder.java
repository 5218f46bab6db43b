/*
 * Row holder for a RecyclerView item whose layout carries a carousel; it exposes that banner view
 * so an adapter can fill it.
 */
package com.lannelix.moeet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannelix.moeet.R;
import com.zhouwei.mzbanner.MZBannerView;

public class BannerHolder extends RecyclerView.ViewHolder {

  /**
   * 轮播图
   */
  public MZBannerView bannerView;

  public BannerHolder(View itemView) {
    super(itemView);

    bannerView = itemView.findViewById(R.id.banner);
  }
}
