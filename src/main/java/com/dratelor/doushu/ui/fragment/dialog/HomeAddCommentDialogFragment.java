/*
 * Shows a bottom-anchored comment box for a video, with an emoji panel and @-mentions. The
 * composed text is posted as a top-level comment or as a reply. Arguments set the video, the reply
 * target, whether the emoji panel starts open and any users already mentioned. onCreateView binds
 * the views, registers with EventBus and fills the editor. Users picked in AtFriendActivity return
 * through onEvent as DialogEvent and are inserted as mentions. The publish button sends the text,
 * reply id and the ids of mentions still in the text. On success it tells the listener and
 * dismisses.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.AddComment;
import com.dratelor.doushu.event.AddSubCommentEvent;
import com.dratelor.doushu.event.DialogEvent;
import com.dratelor.doushu.listener.AddCommentSuccess;
import com.dratelor.doushu.listener.SoftKeyBoardListener;
import com.dratelor.doushu.ui.activity.AtFriendActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;
import com.star.baselibrary.util.AppConfig;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Lifecycle order matters: EventBus is registered in onCreateView and unregistered in onDestroy,
 * while window setup runs in onStart once the dialog exists.
 */
public class HomeAddCommentDialogFragment extends BaseDialogFragment {

    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    Unbinder unbinder;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.text_publish)
    TextView textPublish;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    private View rootView;
    /**
     * Called only after a successful submit; if it is null, the dialog stays open after posting.
     */
    private AddCommentSuccess listener;
    private int mPosition;
    private String content = "";
    /**
     * "0" marks a top-level comment; any other value is the id of the comment being replied to.
     */
    private String reply_id = "0";
    private String reply_name = "";
    /**
     * A non-empty value makes the dialog open with the emoji panel already shown.
     */
    private String flag = "";
    /**
     * Only the value 1 makes a successful reply post an AddSubCommentEvent; dismiss resets it to
     * 0.
     */
    private int mHasChild;
    private String video_id;
    private SoftKeyBoardListener softKeyBoardListener;
    private AppConfig instance;
    private LinearLayoutManager layoutManager;
    /**
     * Comma-separated user ids of picked mentions, for example "5,9"; submitComment rebuilds it
     * from the mentions left in the text.
     */
    private StringBuilder stringBuilder;
    private ArrayList<UserModel> userModels;
    Window window;
    int screen_height = 0;
    int screen_width = 0;
    ValueAnimator objectAnimator;

    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        ArrayList<UserModel> userModelList = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);

        // Typing-triggered mentions open the friend picker with tag "atnotify"; the chosen users
        // come back through onEvent rather than an activity result.
        final RichEditBuilder builder = new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(userModelList)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {

                    }
                });
        builder.builder();
        // The arguments bundle must be set before showing; a missing int key reads as 0 and a
        // missing string key as null.
        Bundle bundle = getArguments();
        mHasChild = bundle.getInt("hasChild");
        video_id = bundle.getString("video_id");
        reply_id = bundle.getString("reply_id");
        reply_name = bundle.getString("reply_name");
        flag = bundle.getString("flag");
        mPosition = getArguments().getInt("position");
        userModels = bundle.getParcelableArrayList("userModels");
        // With a reply target "Ann" the hint reads "回复@Ann:", showing whom the text answers.
        if (reply_name != null) {
            edit_publishContent.setHint("回复@" + reply_name + ":");
        }

        stringBuilder = new StringBuilder();
        //flag 不为空时直接展开表情面板
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }

        // Pre-selected users are inserted as mention spans and their ids collected, so users 5 and
        // 9 give "5,9".
        if (userModels != null && userModels.size() > 0) {
            for (int i = 0; i < userModels.size(); i++) {
                edit_publishContent.resolveAtResult(userModels.get(i));
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(",");
                }
                stringBuilder.append(userModels.get(i).getUser_id());
            }
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // The dialog window is pinned to the screen bottom at full width over a transparent
        // background, so only the inflated layout is visible.
        window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);//允许弹窗与软键盘交互
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        //软键盘始终显示；表情面板展开时改为调整布局大小
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // setSoftInputMode replaces the whole mode value, so with the emoji panel open the
        // always-visible state set just above is not kept.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // Tapping the text field closes the emoji panel and brings the keyboard back, so panel and
        // keyboard are not shown together.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    @Subscribe
    public void onEvent(DialogEvent event) {
        // Only tags "atnotify" and "clickat" are handled; other tags are ignored, and nameList
        // must be non-null for these two.
        if (event != null) {
            ArrayList<UserModel> nameList = event.getNameList();
            String tag = event.getTag();
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < nameList.size(); i++) {
                    // "atnotify" comes from a typed @, so the insert goes through
                    // resolveAtResultByEnterAt; "clickat" below comes from the @ button and uses
                    // resolveAtResult.
                    edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    String userid = nameList.get(i).getUser_id();
                    stringBuilder.append(userid);
                }
            } else if (TextUtils.equals(tag, "clickat")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResult(nameList.get(i));
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
                }
            }
        }
    }


    /**
     * Any fragment found under this fragment's tag is removed in its own committed transaction
     * before show adds this one.
     */
    public void showDialog(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag(getTag());
        if (fragment != null) {
            transaction.remove(fragment);
        }
        transaction.commitAllowingStateLoss();
        show(manager, getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Null only if onCreateView did not run; unbinding clears the bound view fields.
        if (unbinder != null) {
            unbinder.unbind();
        }

    }

    @OnClick({R.id.iv_face, R.id.text_publish, R.id.iv_refre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                //点击表情
                KeyboardUtils.hideSoftInput(rootView);
                emojiLayout.hideKeyboard();
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                    ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                    showKeyboard(getActivity(), edit_publishContent);
                } else {
                    ivFace.setImageResource(R.mipmap.comment_icon_face_select);
                    emojiLayout.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_refre:
                //at跳转
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // getRealText is checked rather than the raw Editable, and empty text only shows a
                // toast without any request.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    ToastUtils.showShort("评论内容不能为空");
                }
                break;
        }
    }

    //显示软键盘
    private void showKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard without forcing it.
        imm.showSoftInput(view, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Resetting the flag means a later success callback will not post the sub-comment event.
        mHasChild = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The request sends video_id, content, reply_id and friends, the last being a
        // comma-separated id list, possibly empty.
        Map<String, Object> map = new HashMap<>();
        map.put("video_id", video_id);
        map.put("content", content);
        // A missing reply id falls back to "0", turning the post into a top-level comment.
        if(reply_id==null){
            reply_id="0";
        }
        map.put("reply_id", reply_id);
        // Only the users still mentioned in the text are sent: a mention deleted from the text
        // after it was picked drops out here.
        stringBuilder = new StringBuilder();
        for (UserModel userModel : edit_publishContent.getRealUserList()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(userModel.getUser_id());
        }
        map.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(map, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is handed to the base class through addCompositeDisposable.
                addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> response) {
                // The editor and mention ids are cleared and focus removed before the listener is
                // told and the dialog dismissed.
                edit_publishContent.setText("");
                stringBuilder = new StringBuilder();
                edit_publishContent.setFocusable(false);
                // reply_id "0" reports "addcommentsuccess"; any other id reports
                // "addsubcommentsuccess", after optionally posting the whole response data as
                // AddSubCommentEvent.
                if (reply_id.equals("0")) {
                    //评论主评论
                    if (listener != null) {
                        listener.addCommentSuccess("addcommentsuccess", response.getData().getNow_comment_data(), response.getData().getVideo_comment_count());
                        dismiss();
                    }
                } else {
                    //回复的是二级评论
                    if (mHasChild == 1) {
                        EventBus.getDefault().post(new AddSubCommentEvent(response.getData()));
                    }
                    if (listener != null) {
                        listener.addCommentSuccess("addsubcommentsuccess", response.getData().getNow_comment_data(), response.getData().getVideo_comment_count());
                        dismiss();
                    }
                }
            }

            @Override
            public void onError(int code, String message) {

            }
        });
    }
}
