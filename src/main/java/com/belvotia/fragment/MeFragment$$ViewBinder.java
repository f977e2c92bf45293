/*
 * Connects a MeFragment to the views of its layout. bind looks up each view by resource id inside
 * the given source and stores it in the fragment's field of the same name. Where taps should be
 * handled, it also attaches a click listener that forwards to the single target.onClick, so that
 * method has to tell views apart by their ids. unbind later clears the same view fields.
 * ButterKnife.bind and ButterKnife.unbind, called from MeFragment, reach these two methods.
 */
package com.belvotia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belvotia.R;

/**
 * The type parameter lets one binder serve MeFragment and any subclass. The fields are assigned
 * directly, so in MeFragment they must stay non-private and in this package.
 */
public class MeFragment$$ViewBinder<T extends MeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view the finder searches. Every lookup is required, so a layout missing any
   * of these ids makes bind throw at that point, leaving the fields after it unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener is attached right after its own
    // lookup and before view is overwritten.
    View view;
    // The quoted text is used only in the exception message when the id is missing. It names the
    // field or method that needed the view.
    view = finder.findRequiredView(source, R.id.titleName, "field 'titleName'");
    // castView casts to the field's declared type, so a view of another type under this id makes
    // bind throw instead of storing a wrong object.
    target.titleName = finder.castView(view, R.id.titleName, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.xm_qiandao, "field 'xmQiandao' and method 'onClick'");
    target.xmQiandao = finder.castView(view, R.id.xm_qiandao, "field 'xmQiandao'");
    // DebouncingOnClickListener drops a click that arrives before its re-enable post has run on
    // the main thread. Its flag is shared by all such listeners, so two quick taps on different
    // rows start only one action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // target is captured as final, so this listener keeps calling the same fragment's onClick
        // even after unbind, because unbind leaves listeners on the views.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xm_fensi_layout, "field 'xmFensiLayout' and method 'onClick'");
    target.xmFensiLayout = finder.castView(view, R.id.xm_fensi_layout, "field 'xmFensiLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xm_guanzhu_layout, "field 'xmGuanzhuLayout' and method 'onClick'");
    target.xmGuanzhuLayout = finder.castView(view, R.id.xm_guanzhu_layout, "field 'xmGuanzhuLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is bound as a field only, so a tap on it reaches no handler here.
    view = finder.findRequiredView(source, R.id.xm_tuijian_layout, "field 'xmTuijianLayout'");
    target.xmTuijianLayout = finder.castView(view, R.id.xm_tuijian_layout, "field 'xmTuijianLayout'");
    view = finder.findRequiredView(source, R.id.xm_touxiang, "field 'xmTouxiang' and method 'onClick'");
    target.xmTouxiang = finder.castView(view, R.id.xm_touxiang, "field 'xmTouxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xm_name, "field 'xmName'");
    target.xmName = finder.castView(view, R.id.xm_name, "field 'xmName'");
    view = finder.findRequiredView(source, R.id.xm_hezi, "field 'xmHezi'");
    target.xmHezi = finder.castView(view, R.id.xm_hezi, "field 'xmHezi'");
    view = finder.findRequiredView(source, R.id.xm_guanzhucount, "field 'xmGuanzhucount'");
    target.xmGuanzhucount = finder.castView(view, R.id.xm_guanzhucount, "field 'xmGuanzhucount'");
    view = finder.findRequiredView(source, R.id.xm_fensicount, "field 'xmFensicount'");
    target.xmFensicount = finder.castView(view, R.id.xm_fensicount, "field 'xmFensicount'");
    view = finder.findRequiredView(source, R.id.xm_tuijiancount, "field 'xmTuijiancount'");
    target.xmTuijiancount = finder.castView(view, R.id.xm_tuijiancount, "field 'xmTuijiancount'");
    view = finder.findRequiredView(source, R.id.message_count, "field 'messageCount'");
    target.messageCount = finder.castView(view, R.id.message_count, "field 'messageCount'");
    view = finder.findRequiredView(source, R.id.qianming_et, "field 'qianmingEt'");
    target.qianmingEt = finder.castView(view, R.id.qianming_et, "field 'qianmingEt'");
    view = finder.findRequiredView(source, R.id.me_layout, "field 'meLayout'");
    target.meLayout = finder.castView(view, R.id.me_layout, "field 'meLayout'");
    // The growth image keeps a field, because MeFragment swaps its picture and visibility, and it
    // also opens the level screen through onClick.
    view = finder.findRequiredView(source, R.id.chengzhang_img, "field 'chengzhangImg' and method 'onClick'");
    target.chengzhangImg = finder.castView(view, R.id.chengzhang_img, "field 'chengzhangImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chengzhang_progress, "field 'chengzhangProgress'");
    target.chengzhangProgress = finder.castView(view, R.id.chengzhang_progress, "field 'chengzhangProgress'");
    view = finder.findRequiredView(source, R.id.chengzhang_tv, "field 'chengzhangTv'");
    target.chengzhangTv = finder.castView(view, R.id.chengzhang_tv, "field 'chengzhangTv'");
    view = finder.findRequiredView(source, R.id.caidan_gif, "field 'caidanGif'");
    target.caidanGif = finder.castView(view, R.id.caidan_gif, "field 'caidanGif'");
    view = finder.findRequiredView(source, R.id.level_img, "field 'levelImg'");
    target.levelImg = finder.castView(view, R.id.level_img, "field 'levelImg'");
    // signShuoming needs both: a field, so MeFragment can show or hide it, and a handler, which
    // opens the rules popup.
    view = finder.findRequiredView(source, R.id.sign_shuoming, "field 'signShuoming' and method 'onClick'");
    target.signShuoming = finder.castView(view, R.id.sign_shuoming, "field 'signShuoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.level_tv, "field 'levelTv'");
    target.levelTv = finder.castView(view, R.id.level_tv, "field 'levelTv'");
    view = finder.findRequiredView(source, R.id.fuhua_tv, "field 'fuhuaTv'");
    target.fuhuaTv = finder.castView(view, R.id.fuhua_tv, "field 'fuhuaTv'");
    view = finder.findRequiredView(source, R.id.score_gif, "field 'scoreGif'");
    target.scoreGif = finder.castView(view, R.id.score_gif, "field 'scoreGif'");
    view = finder.findRequiredView(source, R.id.sign_leader_gif, "field 'signLeaderGif'");
    target.signLeaderGif = finder.castView(view, R.id.sign_leader_gif, "field 'signLeaderGif'");
    view = finder.findRequiredView(source, R.id.sign_leader_layout, "field 'signLeaderLayout'");
    target.signLeaderLayout = finder.castView(view, R.id.sign_leader_layout, "field 'signLeaderLayout'");
    // From here on, ids are bound for clicks only. No field keeps these views, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.xm_fabu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xm_xihuan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xm_huodong, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tongzhi_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.dianzan_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinglun_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.modify_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chongzhi_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.set_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xm_hualang, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned. The click listeners stay on the views, and
   * MeFragment's callbacks check these fields for null after this runs.
   */
  @Override public void unbind(T target) {
    target.titleName = null;
    target.xmQiandao = null;
    target.xmFensiLayout = null;
    target.xmGuanzhuLayout = null;
    target.xmTuijianLayout = null;
    target.xmTouxiang = null;
    target.xmName = null;
    target.xmHezi = null;
    target.xmGuanzhucount = null;
    target.xmFensicount = null;
    target.xmTuijiancount = null;
    target.messageCount = null;
    target.qianmingEt = null;
    target.meLayout = null;
    target.chengzhangImg = null;
    target.chengzhangProgress = null;
    target.chengzhangTv = null;
    target.caidanGif = null;
    target.levelImg = null;
    target.signShuoming = null;
    target.levelTv = null;
    target.fuhuaTv = null;
    target.scoreGif = null;
    target.signLeaderGif = null;
    target.signLeaderLayout = null;
  }
}
