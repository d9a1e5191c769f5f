/*
 * Builds the Google Maps info window for a marker whose tag holds a car record, showing the
 * record's picture, user name and distance in kilometres. getInfoWindow and getInfoContents return
 * the same inflated view, and since getInfoWindow returns a non-null view, the map uses it as the
 * whole window frame. The map draws an info window once as a static image. For that reason the
 * picture's load listener shows the window again when the image arrives late, so the picture
 * becomes visible.
 */
package com.fenlerix.monotroch.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.base.Utils;
import com.fenlerix.monotroch.bean.CarCoolBean;

public class DeviceLocationInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
	private final LayoutInflater mInflater;
	private Context context;
	public DeviceLocationInfoWindowAdapter(Context context,LayoutInflater inf) {
		this.mInflater=inf;
		this.context=context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		 /*获取自定义的infowindow窗体界面*/
		return initialData( marker);
	}
	
	@Override
	public View getInfoContents(Marker marker) {
		 /*获取自定义的infowindow窗体界面*/
		return initialData( marker);
	}

	/**
	 * A new view is inflated on every call; a marker with no record tag gets the layout with its
	 * default contents.
	 */
	private View initialData(Marker marker){
		View view = mInflater.inflate(R.layout.map_info, null);
			QMUIRadiusImageView nice_info_left=
					(QMUIRadiusImageView) view.findViewById(R.id.nice_info_left);
			TextView tv_info_name = (TextView)view.findViewById(R.id.tv_info_name);
			TextView tv_info_km= (TextView) view.findViewById(R.id.tv_info_km);
			CarCoolBean.DataBean.RecordsBean bean = (CarCoolBean.DataBean.RecordsBean) marker.getTag();
			if (bean != null) {
				Glide.with(context).load(bean.getPic()).listener(new RequestListener<Drawable>() {
					@Override
					public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
						// On failure the placeholder drawable is set directly; returning false
						// lets Glide also run its normal failure handling on the target.
						nice_info_left.setImageDrawable(context.getResources().getDrawable(R.mipmap.no_content_tip));
						return false;
					}

					@Override
					public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
						nice_info_left.setImageDrawable(resource);
						// Showing the window again makes the map redraw it with the loaded image.
						// Memory-cache hits are delivered during the into call, before this view
						// is returned, so they need no redraw. The isInfoWindowShown check stops a
						// late load from reopening a window the user has closed.
						if (dataSource != DataSource.MEMORY_CACHE && marker.isInfoWindowShown()) {
							marker.showInfoWindow();
						}
						return false;
					}
				}).into(nice_info_left);
				tv_info_name.setText(bean.getUserName());
				// The distance is divided by 1000 to two decimals and given a km suffix, so 2500
				// becomes "2.5km".
				tv_info_km.setText(Utils.div(bean.getDistance(),"1000",2)+"km");
			}
			return view;
	}
}
