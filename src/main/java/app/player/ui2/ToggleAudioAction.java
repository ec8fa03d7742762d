package app.player.ui2;

import com.synerix.android.vidma.player.preview.video.VidmaVideoActivity;

/**
 * Opens subtitle settings in landscape and the playlist otherwise. It runs synchronously in k and
 * returns unit without suspending.
 */
public final class ToggleAudioAction extends jb.h_2 implements qb.p_2 {
  public final VidmaVideoActivity activity;

  public ToggleAudioAction(VidmaVideoActivity videoActivity, hb.d_2 continuation) {
    super(2, continuation);
    this.activity = videoActivity;
  }

  @Override
  public final hb.d_2 h(hb.d_2 continuation, Object obj) {
    return new ToggleAudioAction(this.activity, continuation);
  }

  @Override
  public final Object f(Object obj, Object obj2) {
    zb.v_2 scope = (zb.v_2) obj;
    ToggleAudioAction toggleAudioAction = (ToggleAudioAction) h((hb.d_2) obj2, scope);
    db.k unit = db.k.a;
    toggleAudioAction.k(unit);
    return unit;
  }

  @Override
  public final Object k(Object obj) {
    Object p0 = ib.a_2.COROUTINE_SUSPENDED;
    Sb.d_2.E(obj);
    int i = VidmaVideoActivity.DEFAULT_ORIENTATION;
    VidmaVideoActivity videoActivity = this.activity;
    if (videoActivity.getViewModel().isLandscape(videoActivity)) {
      videoActivity.showSubtitleSettings(false);
    } else {
      videoActivity.showPlaylist(false);
    }
    return db.k.a;
  }
}
