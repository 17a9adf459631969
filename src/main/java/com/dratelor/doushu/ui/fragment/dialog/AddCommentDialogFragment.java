/*
 * A bottom-anchored dialog for writing a video comment or a reply, with an emoji panel and
 * @-mentions. onCreateView reads the video, reply target, list position and preselected users from
 * the arguments, and registers for EventBus. Users picked in AtFriendActivity come back as a
 * DialogEvent and are inserted into the text. On publish, the text, reply id and the ids of users
 * still mentioned are sent. A successful response clears the input, posts a comment or sub-comment
 * event, and notifies the listener, which also dismisses the dialog. EventBus registration lasts
 * from onCreateView until onDestroy.
 */
package com.dratelor.doushu.ui.fragment.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dratelor.doushu.event.AddCommendEvent;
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

public class AddCommentDialogFragment extends BaseDialogFragment {


    @BindView(R.id.edit_publishContent)
    RichEditText edit_publishContent;
    @BindView(R.id.iv_refre)
    ImageView ivRefre;
    @BindView(R.id.iv_face)
    ImageView ivFace;
    @BindView(R.id.emojiLayout)
    EmojiLayout emojiLayout;
    @BindView(R.id.rl_sendpanel)
    RelativeLayout rlSendpanel;
    @BindView(R.id.text_publish)
    TextView textPublish;

    ValueAnimator objectAnimator;
    int screen_height = 0;
    int screen_width = 0;
    Window window;
    Unbinder unbinder;
    private String content = "";
    private String reply_id = "0";//评论是否存在回复，这个回复的id
    private String reply_name = "";//被回复者的名字
    private String video_id;
    /**
     * When this is 1, a successful reply also posts AddSubCommentEvent. dismiss resets it to 0.
     */
    private int mHasChild;
    private String flag = "";//用来判断是否要打开表情布局
    /**
     * List position passed back in AddCommendEvent after a top-level comment.
     */
    private int mPosition;
    private SoftKeyBoardListener softKeyBoardListener;
    /**
     * Users mentioned when the dialog opens. They are inserted into the text in onCreateView.
     */
    private ArrayList<UserModel> userModels;
    /**
     * Collects the user ids of mentioned users; at submit it is rebuilt from the mentions still
     * in the text, sent as "friends" and reset after a successful submit.
     */
    private StringBuilder stringBuilder;
    private AppConfig instance;

    /**
     * If no listener is set, a successful submit still posts its event but does not dismiss the
     * dialog.
     */
    public void setListener(AddCommentSuccess listener) {
        this.listener = listener;
    }

    private AddCommentSuccess listener;
    private View rootView;
    private LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_dialog_addcomment, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        ArrayList<UserModel> atEntityList = new ArrayList<>();

        emojiLayout.setEditTextSmile(edit_publishContent);
        new RichEditBuilder()
                .setEditText(edit_publishContent)
                .setUserModels(atEntityList)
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
                })
                .builder();

        // getArguments must be non-null, so the dialog has to be created with an arguments bundle.
        // Missing keys give 0 for the ints and null for the strings.
        mHasChild = getArguments().getInt("hasChild");
        video_id = getArguments().getString("video_id");
        // May be null when there is no reply target. submitComment turns null into "0", which
        // means a top-level comment.
        reply_id = getArguments().getString("reply_id");
        reply_name = getArguments().getString("reply_name");
        flag = getArguments().getString("flag");
        mPosition = getArguments().getInt("position");
        userModels = getArguments().getParcelableArrayList("userModels");
        if (reply_name != null) {
            edit_publishContent.setHint("回复@" + reply_name + ":");
        }

        stringBuilder = new StringBuilder();
        // Any non-empty flag opens the emoji panel from the start, with the selected face icon.
        if (!TextUtils.isEmpty(flag)) {
            emojiLayout.setVisibility(View.VISIBLE);
            ivFace.setImageResource(R.mipmap.comment_icon_face_select);
        } else {
            ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
        }

        // Inserts each preselected user as a mention and joins their ids with commas. For example,
        // ids 7 and 9 give "7,9".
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
        // Pins the dialog to the bottom at full width over a transparent background. Clearing
        // FLAG_ALT_FOCUSABLE_IM lets the input method attach to the edit text.
        window = getDialog().getWindow(); // 获得window
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        edit_publishContent.requestFocus();
        edit_publishContent.setFocusableInTouchMode(true);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


        if (emojiLayout.getVisibility() == View.VISIBLE) {
            // setSoftInputMode replaces the whole mode, so when the emoji panel is open, the
            // always-visible keyboard state set above is dropped.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // Tapping the text closes the emoji panel, resets the face icon and brings the keyboard
        // back.
        edit_publishContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emojiLayout.setVisibility(View.GONE);
                ivFace.setImageResource(R.mipmap.comment_icon_face_unselect);
                showKeyboard(getActivity(), edit_publishContent);
            }
        });
    }

    /**
     * 接受dialog的eventbus
     */
    @Subscribe
    public void onEvent(DialogEvent event) {
        // Events with any tag other than the two below are ignored. For those two tags, nameList
        // must be non-null.
        if (event == null) {
            return;
        }
        ArrayList<UserModel> nameList = event.getNameList();
        String tag = event.getTag();
        // "atnotify" comes from the picker opened by typing @ and uses resolveAtResultByEnterAt.
        // "clickat" comes from the @ button and uses resolveAtResult. Both add each user id to
        // stringBuilder, comma-separated.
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


    /**
     * Removes any fragment already added under this fragment's tag, then adds this one through the
     * overridden show.
     */
    public void showDialog(FragmentManager manager) {
        FragmentTransaction ft = manager.beginTransaction();
        Fragment prev = manager.findFragmentByTag(this.getTag());
        if (prev != null) {
            ft.remove(prev);
        }
        ft.commitAllowingStateLoss();
        this.show(manager, this.getTag());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        // commitAllowingStateLoss avoids the exception a normal commit throws after the host has
        // saved its state, but the dialog may then be lost if that state is restored.
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick({R.id.iv_face, R.id.iv_refre, R.id.text_publish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_face://点击展示表情view，会隐藏键盘
                // The keyboard is hidden first. The face button then toggles between the emoji
                // panel and the keyboard.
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
                // Opens the friend picker with the tag "clickat". Its result is handled in
                // onEvent.
                Intent intent = new Intent(getActivity(), AtFriendActivity.class);
                intent.putExtra("from", "second_dialog");
                intent.putExtra("tag", "clickat");
                getActivity().startActivity(intent);
                break;
            case R.id.text_publish:
                // Whether the text is empty is judged by getRealText. Empty text shows a toast and
                // sends no request.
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
     * 显示键盘
     */
    private void showKeyboard(Activity activity, View v) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks the input method to show without the implicit or forced options.
        imm.showSoftInput(v, 0);
    }


    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the sub-comment marker after the dialog is dismissed.
        mHasChild = 0;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in onCreateView, so no DialogEvent reaches this
        // fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //提交评论
    private void submitComment() {
        Map<String, Object> params = new HashMap<>();
        params.put("video_id", video_id);
        params.put("content", content);
        // A missing reply id is sent as "0", which is also what onSuccess checks for a top-level
        // comment.
        if (reply_id == null) {
            reply_id = "0";
        }
        params.put("reply_id", reply_id);
        // Only the users still mentioned in the text are sent: a mention deleted from the text
        // after it was picked drops out here.
        stringBuilder = new StringBuilder();
        for (UserModel userModel : edit_publishContent.getRealUserList()) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(",");
            }
            stringBuilder.append(userModel.getUser_id());
        }
        // Comma-joined ids of the users still mentioned, or an empty string when there are none.
        params.put("friends", stringBuilder.toString());
        AppApiService.getInstance().submitComment(params, new NetObserver<BaseResponse<AddComment>>(getActivity(), false) {
            @Override
            public void disposable(Disposable d) {
                addCompositeDisposable(d);
            }

            @Override
            public void onSuccess(BaseResponse<AddComment> response) {
                // Clears the text and the mention ids, and makes the edit text unfocusable after a
                // successful send.
                edit_publishContent.setText("");
                stringBuilder = new StringBuilder();
                edit_publishContent.setFocusable(false);
                // reply_id "0" means a top-level comment: it posts AddCommendEvent with the list
                // position and reports "addcommentsuccess". A reply posts AddSubCommentEvent only
                // when mHasChild is 1, and reports "addsubcommentsuccess". In both cases the
                // listener receives the new comment data and the video's comment count.
                if (reply_id.equals("0")) {

                    EventBus.getDefault().post(new AddCommendEvent(mPosition, response.getData()));//添加评论
                    if (listener != null) {
                        listener.addCommentSuccess("addcommentsuccess", response.getData().getNow_comment_data(),response.getData().getVideo_comment_count());
                        dismiss();
                    }

                } else {
                    if (mHasChild == 1) {
                        EventBus.getDefault().post(new AddSubCommentEvent(response.getData()));
                    }
                    if (listener != null) {
                        listener.addCommentSuccess("addsubcommentsuccess", response.getData().getNow_comment_data(),response.getData().getVideo_comment_count());
                        dismiss();
                    }
                }

            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }
}
