package com.fenlerix.monotroch.ui.mine.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.fenlerix.monotroch.R;
import com.fenlerix.monotroch.view.CustomSwitch;

/**
 * Binds the views of PersonalActivity and routes clicks to onViewClicked; unbind clears the fields
 * and detaches the listeners.
 */
public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  private View relativePhotoView;
  private View relativeNickView;
  private View relativeBirthView;
  private View relativeCodeView;
  private View relativeEmailView;
  private View relativePhoneView;
  private View tvPersonalSaveView;
  private View relativeSexView;

  public PersonalActivity_ViewBinding(PersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.imgNicePersonal = Utils.findRequiredViewAsType(source, R.id.img_nice_personal, "field 'imgNicePersonal'", QMUIRadiusImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'tvBirth'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.editSign = Utils.findRequiredViewAsType(source, R.id.edit_sign, "field 'editSign'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMileage = Utils.findRequiredViewAsType(source, R.id.tv_mileage, "field 'tvMileage'", TextView.class);
    target.switchEmail = Utils.findRequiredViewAsType(source, R.id.switch_email, "field 'switchEmail'", CustomSwitch.class);
    target.switchPhone = Utils.findRequiredViewAsType(source, R.id.switch_phone, "field 'switchPhone'", CustomSwitch.class);
    target.switchAddress = Utils.findRequiredViewAsType(source, R.id.switch_address, "field 'switchAddress'", CustomSwitch.class);
    view = Utils.findRequiredView(source, R.id.relative_photo, "field 'relativePhoto' and method 'onViewClicked'");
    target.relativePhoto = Utils.castView(view, R.id.relative_photo, "field 'relativePhoto'", RelativeLayout.class);
    relativePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_nick, "field 'relativeNick' and method 'onViewClicked'");
    target.relativeNick = Utils.castView(view, R.id.relative_nick, "field 'relativeNick'", RelativeLayout.class);
    relativeNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_birth, "field 'relativeBirth' and method 'onViewClicked'");
    target.relativeBirth = Utils.castView(view, R.id.relative_birth, "field 'relativeBirth'", RelativeLayout.class);
    relativeBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_code, "field 'relativeCode' and method 'onViewClicked'");
    target.relativeCode = Utils.castView(view, R.id.relative_code, "field 'relativeCode'", RelativeLayout.class);
    relativeCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_email, "field 'relativeEmail' and method 'onViewClicked'");
    target.relativeEmail = Utils.castView(view, R.id.relative_email, "field 'relativeEmail'", RelativeLayout.class);
    relativeEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relative_phone, "field 'relativePhone' and method 'onViewClicked'");
    target.relativePhone = Utils.castView(view, R.id.relative_phone, "field 'relativePhone'", RelativeLayout.class);
    relativePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.nestedScroll = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'nestedScroll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_personal_save, "field 'tvPersonalSave' and method 'onViewClicked'");
    target.tvPersonalSave = Utils.castView(view, R.id.tv_personal_save, "field 'tvPersonalSave'", TextView.class);
    tvPersonalSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    view = Utils.findRequiredView(source, R.id.relative_sex, "field 'relativeSex' and method 'onViewClicked'");
    target.relativeSex = Utils.castView(view, R.id.relative_sex, "field 'relativeSex'", RelativeLayout.class);
    relativeSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.imgNicePersonal = null;
    target.tvNick = null;
    target.tvBirth = null;
    target.tvCode = null;
    target.tvEmail = null;
    target.tvPhone = null;
    target.editSign = null;
    target.tvAddress = null;
    target.tvMileage = null;
    target.switchEmail = null;
    target.switchPhone = null;
    target.switchAddress = null;
    target.relativePhoto = null;
    target.relativeNick = null;
    target.relativeBirth = null;
    target.relativeCode = null;
    target.relativeEmail = null;
    target.relativePhone = null;
    target.nestedScroll = null;
    target.tvPersonalSave = null;
    target.tvSex = null;
    target.relativeSex = null;

    relativePhotoView.setOnClickListener(null);
    relativePhotoView = null;
    relativeNickView.setOnClickListener(null);
    relativeNickView = null;
    relativeBirthView.setOnClickListener(null);
    relativeBirthView = null;
    relativeCodeView.setOnClickListener(null);
    relativeCodeView = null;
    relativeEmailView.setOnClickListener(null);
    relativeEmailView = null;
    relativePhoneView.setOnClickListener(null);
    relativePhoneView = null;
    tvPersonalSaveView.setOnClickListener(null);
    tvPersonalSaveView = null;
    relativeSexView.setOnClickListener(null);
    relativeSexView = null;
  }
}
