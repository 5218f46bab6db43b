/*
 * Hosts a SelectMyDressShop view and feeds it a click callback, the child fragment manager, a type
 * string, a publish list and a delete flag. Values set before onCreateView are stored in fields
 * and applied when the view is built, and publishList and canDelete are also pushed straight to a
 * view that already exists.
 */
package com.lannelix.moeet.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannelix.moeet.Bean.MyShopPublishListBean;
import com.lannelix.moeet.R;
import com.lannelix.moeet.Weight.SelectMyDressShop;

public class GirlsSelectDress_MyShop_Fragment extends Fragment{

	private GirlsSelectDress_MyShop_Item_Fragment.OnItemClickCallback itemClickListener;
	private SelectMyDressShop shopView;
	private View shopRootView;
	private boolean canDelete;
	private MyShopPublishListBean publishList;
	private String type;
	public GirlsSelectDress_MyShop_Fragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shopRootView = inflater.inflate(R.layout.select_dress_gride_fragment3, container, false);
		shopView = (SelectMyDressShop) shopRootView.findViewById(R.id.select_dress_shop);

		// The callback is only forwarded here, so one set after the view is created does not reach
		// shopView.
		if (itemClickListener != null) {
			shopView.setOnItemClickListener(itemClickListener);
		}
		// Clicks on horizontal items are accepted and ignored.
		shopView.setOnHozClickListener(new SelectMyDressShop.OnHozItemClickListener() {
			@Override
			public void onHozItemClick(View view, int position) {

			}

		}) ;
		// The child manager means any fragments shopView adds through it are nested in this
		// fragment.
		shopView.setFragmentManager(getChildFragmentManager());
		shopView.settype(type);
		if (publishList != null) {
			shopView.setData(publishList);
		}
		shopView.setCanDele(canDelete);
		return shopRootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onStart() {
		super.onStart();
	}


	public void setOnItemClickListener(GirlsSelectDress_MyShop_Item_Fragment.OnItemClickCallback itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void setPublishList(MyShopPublishListBean publishList) {
		// Data given before the view exists is stored and pushed to shopView at creation.
		this.publishList = publishList;
		if (shopView != null) {
			shopView.setData(this.publishList);
		}
	}

	/**
	 * The type is only stored here and takes effect at the next onCreateView.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public void setCanDelete(boolean canDelete) {
		// Like publishList, a value set before the view exists is applied when the view is
		// created.
		this.canDelete = canDelete;
		if (shopView != null) {
			shopView.setCanDele(canDelete);

		}

	}

}
