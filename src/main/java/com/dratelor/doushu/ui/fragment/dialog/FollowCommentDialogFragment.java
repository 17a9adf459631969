/*
 * Shows a bottom-anchored dialog for writing a comment on a video, with an emoji panel and
 * @-mentions of friends. The video id and list position come from the fragment arguments. The
 * friend picker is a separate activity, and its choices come back as DialogEvent posts on
 * EventBus, which the dialog receives from view creation until destruction. Publishing sends the
 * text, the video id and the ids of users still mentioned. On success it posts an AddCommendEvent
 * with the stored position and the new comment, then dismisses itself.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dratelor.doushu.R;
import com.dratelor.doushu.api.AppApiService;
import com.dratelor.doushu.api.NetObserver;
import com.dratelor.doushu.base.BaseDialogFragment;
import com.dratelor.doushu.entity.response.AddComment;
import com.dratelor.doushu.event.AddCommendEvent;
import com.dratelor.doushu.event.DialogEvent;
import com.dratelor.doushu.listener.AddCommentSuccess;
import com.dratelor.doushu.ui.activity.AtFriendActivity;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.shuyu.textutillib.EmojiLayout;
import com.shuyu.textutillib.RichEditBuilder;
import com.shuyu.textutillib.RichEditText;
import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.UserModel;
import com.star.baselibrary.entity.BaseResponse;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FollowCommentDialogFragment extends BaseDialogFragment {
    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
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

    Window window;
    private View rootView;
    Unbinder unbinder;
    ValueAnimator objectAnimator;
    private String video_id;
    /**
     * Only read when building the AddCommendEvent, so the receiver can tell which list item the
     * new comment belongs to.
     */
    private int mPosition;
    /**
     * Comma-separated user ids gathered from mention events; submitComment rebuilds it from the
     * text before sending.
     */
    private StringBuilder stringBuilder;
    private AddCommentSuccess mAddCommentSuccess;
    private String content = "";//评论内容
    /**
     * When non-empty, the dialog opens with the emoji panel already showing and the face icon
     * selected.
     */
    private String flag="";
    public void setAddCommentSuccess(AddCommentSuccess addCommentSuccess) {
        mAddCommentSuccess = addCommentSuccess;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroy, so mention results can arrive while the dialog
        // exists.
        EventBus.getDefault().register(this);
        // The mention list starts empty; users are added only through onEvent.
        ArrayList<UserModel> list = new ArrayList<>();
        emojiLayout.setEditTextSmile(edit_publishContent);
        // Wires the edit text so that typing '@' calls notifyAt, and mentioned users are drawn in
        // the given colour; topic entry is accepted but does nothing.
        new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(list)
                .setColorAtUser("#01D0C5")
                .setEditTextAtUtilJumpListener(new OnEditTextUtilJumpListener() {
                    @Override
                    public void notifyAt() {
                        Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                        // The "tag" extra is returned inside the DialogEvent and decides which
                        // resolve method onEvent uses.
                        intent.putExtra("from", "second_dialog");
                        intent.putExtra("tag", "atnotify");
                        getActivity().startActivity(intent);
                    }

                    @Override
                    public void notifyTopic() {

                    }
                })
                .builder();

        // Without arguments, video_id stays null and mPosition stays 0, and both are still used
        // when submitting.
        if (getArguments() != null) {
            video_id = getArguments().getString("video_id");
            mPosition = getArguments().getInt("position");
        }
        stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stretches the dialog across the bottom of the screen on a transparent background, so
        // only the layout's own panel is visible.
        window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Clearing FLAG_ALT_FOCUSABLE_IM lets this window use the soft keyboard; with the focus
        // request and ALWAYS_VISIBLE, the keyboard opens when the dialog appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // setSoftInputMode replaces the whole mode, so with the emoji panel open the
        // ALWAYS_VISIBLE state is dropped in favour of resizing only.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the text closes the emoji panel and brings the keyboard back, so the two never
        // cover the input at once.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }


    /**
     * Each picked user is inserted into the text as a mention and its id appended with comma
     * separators; for example, picks 7 then 9 give "7,9". A null event is ignored.
     */
    @Subscribe
    public void onEvent(DialogEvent dialogevent) {
        if (dialogevent != null) {
            ArrayList<UserModel> nameList = dialogevent.getNameList();
            String tag = dialogevent.getTag();
            if (TextUtils.equals(tag, "atnotify")) {
                for (int i = 0; i < nameList.size(); i++) {
                    edit_publishContent.resolveAtResultByEnterAt(nameList.get(i));
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append(",");
                    }
                    stringBuilder.append(nameList.get(i).getUser_id());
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
     * Removes any fragment already added under this dialog's tag before adding this one again.
     * Both commits allow state loss, so the calls do not throw after the activity has saved its
     * state, though the change may not survive a restore.
     */
    public void showDialog(FragmentManager fragmentManager) {
        FragmentTransaction mFragTransaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentManager.findFragmentByTag(getTag());
        if (fragment != null) {
            mFragTransaction.remove(fragment);
        }
        mFragTransaction.commitAllowingStateLoss();
        show(fragmentManager, getTag());

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null if onCreateView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face:
                // Hides the keyboard before toggling, and closing the panel shows the keyboard
                // again, so one input area is up at a time.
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
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // getRealText is the text including mentions; when it is empty, only a toast is
                // shown and nothing is sent.
                if (edit_publishContent.getRealText().length() > 0) {
                    content = edit_publishContent.getRealText();
                    submitComment();
                } else {
                    ToastUtils.showShort("评论内容不能为空");
                }
                break;
        }
    }


    /**
     * Flag 0 asks the input method to show for the given view without any extra show conditions.
     */
    private void showKeyboard(Activity activity, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(view, 0);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreateView, so events stop only when the fragment itself
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 提交评论
     */
    private void submitComment() {
        // The request carries three fields: video_id, content and friends, the last as a
        // comma-joined id string.
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        // Only the users still mentioned in the text are sent: a mention deleted from the text
        // after it was picked drops out here.
        stringBuilder = new StringBuilder();
        for (UserModel userModel : edit_publishContent.getRealUserList()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(userModel.getUser_id());
        }
        params.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable disposable) {
                // The subscription is handed to the base class's disposable container so it can be
                // cleared with the fragment.
                FollowCommentDialogFragment.this.addCompositeDisposable(disposable);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> baseResp) {
                // Clears the text, publishes the new comment with its list position, resets the
                // collected ids and closes. onError does nothing, so a failed send leaves the
                // dialog open with the text kept.
                edit_publishContent.setText("");
                EventBus.getDefault().post(new AddCommendEvent(mPosition, baseResp.getData()));
                stringBuilder = new StringBuilder();
                FollowCommentDialogFragment.this.dismiss();
            }

            @Override
            public void onError(int error_code, String error_msg) {

            }
        });

    }

}
