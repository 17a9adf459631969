/*
 * Routes four VideoPlayerActivity actions through Android runtime permission checks. Each
 * *WithPermissionCheck method runs its action at once if every listed permission is held, and
 * otherwise asks the system using its own request code. The activity must forward its permission
 * result to onRequestPermissionsResult, which matches the code and runs the action only if all
 * permissions were granted. Opening a command red packet needs arguments, so they wait in the
 * static PENDING_OPENCOMMANDREDPACKET until the result arrives. Only the connect-voice flow can
 * show a rationale first, and both request objects hold the activity weakly so they cannot keep a
 * destroyed activity alive.
 */
package com.dratelor.doushu.ui.activity;

import androidx.core.app.ActivityCompat;

import com.dratelor.doushu.entity.response.RedPacketInfo;
import com.dratelor.doushu.ui.adapter.RedPacketAdapter;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * 生成的类
 */
final class VideoPlayerActivityPermissionsDispatcher {
  /**
   * Request codes 30 to 33 are how onRequestPermissionsResult tells the four flows apart, so they
   * must differ from each other and from any other code the activity sends to the system.
   */
  private static final int REQUEST_APPLYCONNECTVOICE = 30;

  /**
   * Only this set asks for CAMERA; the other three sets ask for READ_PHONE_STATE, both storage
   * permissions and RECORD_AUDIO.
   */
  private static final String[] PERMISSION_APPLYCONNECTVOICE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"};

  private static final int REQUEST_OPENCOMMANDREDPACKET = 31;

  private static final String[] PERMISSION_OPENCOMMANDREDPACKET = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  /**
   * A single static slot, so a second call before the first result arrives overwrites it, and only
   * the latest holder, packetInfo and position are replayed on grant.
   */
  private static GrantableRequest PENDING_OPENCOMMANDREDPACKET;

  private static final int REQUEST_SHOWREDPACKET = 32;

  private static final String[] PERMISSION_SHOWREDPACKET = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private static final int REQUEST_STARTRECORDBYLIVE = 33;

  private static final String[] PERMISSION_STARTRECORDBYLIVE = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

  private VideoPlayerActivityPermissionsDispatcher() {
  }

  /**
   * Has no rationale step, and a denial is dropped silently in onRequestPermissionsResult.
   */
  static void showRedPacketWithPermissionCheck(VideoPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWREDPACKET)) {
      target.showRedPacket();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWREDPACKET, REQUEST_SHOWREDPACKET);
    }
  }

  static void openCommandRedPacketWithPermissionCheck(VideoPlayerActivity target,
      RedPacketAdapter.RecordVoiceViewHolder holder, RedPacketInfo packetInfo, int position) {
    // Unlike the other flows, the call's arguments must survive until the async result, so they
    // are wrapped in a request object before the system prompt is shown.
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_OPENCOMMANDREDPACKET)) {
      target.openCommandRedPacket(holder, packetInfo, position);
    } else {
      PENDING_OPENCOMMANDREDPACKET = new VideoPlayerActivityOpenCommandRedPacketPermissionRequest(target, holder, packetInfo, position);
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCOMMANDREDPACKET, REQUEST_OPENCOMMANDREDPACKET);
    }
  }

  static void startRecordByLiveWithPermissionCheck(VideoPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_STARTRECORDBYLIVE)) {
      target.startRecordByLive();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_STARTRECORDBYLIVE, REQUEST_STARTRECORDBYLIVE);
    }
  }

  /**
   * Three outcomes: run at once if all are held; hand the activity a proceed/cancel object when
   * the system says a rationale should be shown; otherwise ask directly.
   */
  static void applyConnectVoiceWithPermissionCheck(VideoPlayerActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_APPLYCONNECTVOICE)) {
      target.applyConnectVoice();
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
      target.showRationaleForCamera(new VideoPlayerActivityApplyConnectVoicePermissionRequest(target));
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }
  }

  /**
   * 监听权限请求结果
   */
  static void onRequestPermissionsResult(VideoPlayerActivity target, int requestCode,
      int[] grantResults) {
    // grantResults is checked as a whole, so denying any one permission of a set counts as denial
    // of the whole action; unknown codes fall to default and do nothing.
    switch (requestCode) {
      case REQUEST_APPLYCONNECTVOICE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.applyConnectVoice();
        } else {
          // After a denial, a false rationale flag means the system will no longer show the
          // prompt, as after the user chose not to be asked again, so showNotAskForStartLive runs
          // instead of showDeniedByCamera.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_APPLYCONNECTVOICE)) {
            target.showNotAskForStartLive();
          } else {
            target.showDeniedByCamera();
          }
        }
        break;
      case REQUEST_OPENCOMMANDREDPACKET:
        // The pending slot is cleared on both grant and denial, so the stored holder and packet
        // info are not kept after the request ends.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          // Guards against a result arriving when no request was stored in the slot.
          if (PENDING_OPENCOMMANDREDPACKET != null) {
            /**
             * 权限通过
             */
            PENDING_OPENCOMMANDREDPACKET.grant();
          }
        }
        /**
         * 释放掉
         */
        PENDING_OPENCOMMANDREDPACKET = null;
        break;
      case REQUEST_SHOWREDPACKET:
        // For both of these flows a denial leaves the screen unchanged.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showRedPacket();
        }
        break;
      case REQUEST_STARTRECORDBYLIVE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.startRecordByLive();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Given to showRationaleForCamera; the activity calls proceed to ask the system again or cancel
   * to report the denial.
   */
  private static final class VideoPlayerActivityApplyConnectVoicePermissionRequest implements PermissionRequest {
    private final WeakReference<VideoPlayerActivity> weakTarget;

    private VideoPlayerActivityApplyConnectVoicePermissionRequest(VideoPlayerActivity target) {
      this.weakTarget = new WeakReference<VideoPlayerActivity>(target);
    }

    @Override
    public void proceed() {
      VideoPlayerActivity target = weakTarget.get();
      // The activity may already have been collected while the rationale was showing; then the
      // call is skipped.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_APPLYCONNECTVOICE, REQUEST_APPLYCONNECTVOICE);
    }

    @Override
    public void cancel() {
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      target.showDeniedByCamera();
    }
  }

  /**
   * Keeps the open-red-packet arguments so grant can replay openCommandRedPacket with exactly the
   * values of the original call; cancel does nothing.
   */
  private static final class VideoPlayerActivityOpenCommandRedPacketPermissionRequest implements GrantableRequest {
    private final WeakReference<VideoPlayerActivity> weakTarget;

    private final RedPacketAdapter.RecordVoiceViewHolder holder;

    private final RedPacketInfo packetInfo;

    private final int position;

    private VideoPlayerActivityOpenCommandRedPacketPermissionRequest(VideoPlayerActivity target,
        RedPacketAdapter.RecordVoiceViewHolder holder, RedPacketInfo packetInfo, int position) {
      this.weakTarget = new WeakReference<VideoPlayerActivity>(target);
      this.holder = holder;
      this.packetInfo = packetInfo;
      this.position = position;
    }

    @Override
    public void proceed() {
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_OPENCOMMANDREDPACKET, REQUEST_OPENCOMMANDREDPACKET);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      // Returns quietly if the activity is gone, so nothing is opened on a destroyed screen.
      VideoPlayerActivity target = weakTarget.get();
      if (target == null) return;
      target.openCommandRedPacket(holder, packetInfo, position);
    }
  }
}
