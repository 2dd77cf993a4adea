/*
 * Static factories that build the app's pop-up dialogs. Each one inflates a layout or builds a
 * custom view, wraps it in a Dialog with a style, fills in its texts and wires its buttons to
 * listeners the caller passes in, then returns the dialog. Most return the dialog without showing
 * it. generateCreateCardDialog, generateAddBuddyDialog and addOrEditTag are the exceptions: they
 * call show() themselves. No state is shared between calls. Several overloads adapt other listener
 * types onto the View-listener builders, using a one-element array that the click closures read
 * only after the dialog has been stored in it. processDialogWidth sizes many of the windows to the
 * screen width less a side margin.
 */
package com.lorvelix.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.R;
import com.lorvelix.callback.AddBuddyCallback;
import com.lorvelix.common.Config;
import com.lorvelix.components.story.model.net.data.StoryInfo;
import com.lorvelix.db.bean.UserInfo;
import com.lorvelix.entity.StoryMsg;
import com.lorvelix.entity.TransitMsgContent;
import com.lorvelix.entity.UrlMsgBody;
import com.lorvelix.image.RoundedFadeInBitmapDisplayer;
import com.lorvelix.image.gif.loader.GifImageLoader;
import com.lorvelix.model.BitmapMemoryCache;
import com.lorvelix.model.UserInfoCache;
import com.lorvelix.qdapp.QDApplication;
import com.lorvelix.ui.activity.MusicDownloadActivity;
import com.lorvelix.ui.activity.QDWebViewActivity;
import com.lorvelix.ui.adapter.DialogListAdapter;
import com.lorvelix.ui.adapter.RecommendAdapter;
import com.lorvelix.ui.tools.AppInstallChecker;
import com.lorvelix.ui.tools.EmojiParser;
import com.lorvelix.ui.tools.ShareInfo;
import com.lorvelix.ui.tools.ShareView;
import com.lorvelix.ui.tools.ViewVisibilityUtils;
import com.lorvelix.ui.view.clickImagespan.ClickableImageSpan;
import com.lorvelix.ui.view.clickImagespan.ClickableMovementMethod;
import com.lorvelix.utils.AgeUtil;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.ImageUtils;
import com.lorvelix.utils.MessageManager;
import com.lorvelix.utils.bitmap.AvatarLoader;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

/**
 * InflateParams silences the lint warning for inflating with a null root, which every builder here
 * does. CutPasteId silences the warning for repeated findViewById calls with the same ids.
 */
@SuppressLint({"InflateParams", "CutPasteId"})
public class DialogUtils {

	// Single-button alert whose message comes from a string resource. The confirm button only runs
	// the caller's listener, so that listener must dismiss the dialog itself. A touch outside the
	// window cancels it.
	public static Dialog generateDialog(Context context, int string_Id, OnClickListener onClickListener) {
		// Inflating with a null root drops the root's XML layout params, so the window width is
		// set afterwards by processDialogWidth instead.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.global_alert_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		// The lookups go through the inflated view, not the dialog, so filling texts before
		// setContentView works here too.
		tv.setText(string_Id);
		dialog.setContentView(view);
		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setOnClickListener(onClickListener);
		dialog.setCanceledOnTouchOutside(true);
		// The window attributes are changed before the dialog is shown, so the first display
		// already uses the narrowed width.
		processDialogWidth(dialog, context);
		return dialog;
	}

    // Same single-button alert as the resource-id overload, but it takes the message as a ready
    // string.
    public static Dialog generateDialog(Context context, String text, OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.global_alert_dialog, null);
        Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.alert_content);
        tv.setText(text);
        Button ok = (Button) view.findViewById(R.id.confirm);
        ok.setOnClickListener(onClickListener);
        dialog.setCanceledOnTouchOutside(true);
        processDialogWidth(dialog, context);
        return dialog;
    }

    // Single-button alert that also relabels the confirm button from a second string resource.
    public static Dialog generateDialog(Context context, int string_Id, int stringBtnId, OnClickListener onClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.global_alert_dialog, null);
        Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.alert_content);
        tv.setText(string_Id);
        Button ok = (Button) view.findViewById(R.id.confirm);
        ok.setText(stringBtnId);
        ok.setOnClickListener(onClickListener);
        dialog.setCanceledOnTouchOutside(true);
        processDialogWidth(dialog, context);
        return dialog;
    }

    /**
     * for pro ->dialog
     * @param context
     * @param content
     * @param sub_content
     * @param needQuestion
     * @param onClickListener
     * @return
     */
    public static Dialog generateProDialog(Context context, int content, int sub_content,
        final boolean needQuestion, OnClickListener onClickListener) {
        // Resolves both resource ids to strings and delegates to the String overload below. Both
        // ids must therefore be valid string resources.
        return generateProDialog(context, context.getResources().getString(content), context.getResources().getString(sub_content),needQuestion,onClickListener);
    }

	// Two-line dialog with a sub-line. When needQuestion is false, the sub-line is plain grey
	// text. When it is true, the sub-line is tinted, gets a question icon at its end, and opens
	// the introduction web page when tapped. processDialogWidth is not called, so the width comes
	// from the style and layout alone.
	public static Dialog generateProDialog(final Context context, String content, String sub_content,
		final boolean needQuestion, OnClickListener onClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.view_pro_score_stroy_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(content);
        TextView sub_tv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_sub_content);
		sub_tv.setText(sub_content);
		if(!needQuestion){
			sub_tv.setTextColor(context.getResources().getColor(com.lorvelix.qdapp.R.color.color_91989e));
		}else{
			sub_tv.setTextColor(context.getResources().getColor(com.lorvelix.qdapp.R.color.color_28b9c6));
			Drawable drawable = context.getResources().getDrawable(com.lorvelix.qdapp.R.drawable.global_icon_question);
			drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
			// The icon sits on the right (end) side of the sub-line, drawn at its intrinsic size,
			// with no padding between it and the text.
			sub_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
			sub_tv.setCompoundDrawablePadding(0);
			sub_tv.setOnClickListener(new OnClickListener() {
				@Override public void onClick(View v) {
					// The web activity reads the page to open from the Config.EXTRA_URL extra. The
					// dialog stays open beneath the new activity.
					context.startActivity(new Intent(context, QDWebViewActivity.class).putExtra(Config.EXTRA_URL, Config.PRO_INTRODUCE_URL));
				}
			});
		}
        Button ok = (Button) view.findViewById(R.id.confirm);
        ok.setOnClickListener(onClickListener);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * double line dialog
     * @param context
     * @param first_txt
     * @param sec_txt
     * @param onClickListener
     * @return
     */
	public static Dialog generateDoubleLineDialog(Context context, int first_txt, int sec_txt, OnClickListener onClickListener){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_double_line, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(first_txt);
		TextView tv2 = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_sub_content);
		tv2.setText(sec_txt);
		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setOnClickListener(onClickListener);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

    /**
     * single btn ,double line dialog
     * @param context
     * @param first_txt
     * @param sec_txt
     * @param onClickListener
     * @return
     */
    public static Dialog generateSingBtnDoubleLineDialog(Context context, int first_txt, int sec_txt, OnClickListener onClickListener){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_dialog_single_btn_double_line, null);
        // Declared final so the close button's anonymous listener can capture it.
        final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.alert_content);
        tv.setText(first_txt);
        TextView tv2 = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_sub_content);
        tv2.setText(sec_txt);
        Button ok = (Button) view.findViewById(R.id.confirm);
        ok.setOnClickListener(onClickListener);
        view.findViewById(com.lorvelix.qdapp.R.id.btn_close).setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * dialog that have title & hint
     * @param context
     * @param title
     * @param hint
     * @param onClickListener
     * @return
     */
	public static Dialog generalTitleAndHintDialog(Context context, String title,String hint, final DialogInterface.OnClickListener onClickListener){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_title_and_hint, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView titleTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_title);
		titleTv.setText(title);
		TextView hintTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_hint_content);
		hintTv.setText(hint);
		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view){
				// The value 1 is passed as a fixed which; it is not one of the DialogInterface
				// BUTTON_ constants, which are negative.
				onClickListener.onClick(null,1);
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Hint dialog with a tip link and a confirm button. The link dismisses the dialog and then
	// opens the music download screen. Confirm calls the listener with (null, 1) and then
	// dismisses.
	public static Dialog generateMusicDialog(final Context context,final DialogInterface.OnClickListener onClickListener){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_show_music_hint, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		view.findViewById(com.lorvelix.qdapp.R.id.tv_music_tip).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Dismissing before startActivity closes the window while the context is still in
				// the foreground.
				dialog.dismiss();
				context.startActivity(new Intent(context, MusicDownloadActivity.class));
			}
		});
		view.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				onClickListener.onClick(null,1);
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Delegation chain: the resource id becomes a string, the confirm label defaults to
	// R.string.ok, and the cancel label defaults to the cancel resource. The chain ends in the
	// six-argument builder that lays out two buttons.
	public static Dialog generateDialog(Context context, int string_Id, OnClickListener onClickListener,
			OnClickListener cancelListener) {
		return generateDialog(context, context.getString(string_Id), R.string.ok, onClickListener,
				cancelListener);
	}

	public static Dialog generateDialog(Context context, String string, OnClickListener onClickListener,
			OnClickListener cancelListener) {
		// Uses R.string.ok as the confirm label, then reaches the resource-resolving overload
		// below.
		return generateDialog(context, string, R.string.ok, onClickListener, cancelListener);
	}

	public static Dialog generateDialog(Context context, String string, int rStringConfir, OnClickListener onClickListener,
			OnClickListener cancelListener) {
		// Resolves both button labels from resources and passes them on. Neither button dismisses;
		// both listeners must close the dialog when they need to.
		return generateDialog(context, string, context.getResources().getString(rStringConfir), context
				.getResources().getString(com.lorvelix.qdapp.R.string.cancel), onClickListener, cancelListener);
	}

	// Two-button dialog with a title. The title view is made visible explicitly before it is
	// filled. Neither button dismisses, and either listener may be null; a button with a null
	// listener simply does nothing when tapped.
	public static Dialog generatehasTitleDialog(Context context, String title, String string, String confirmStr,
			String cancelStr, OnClickListener onClickListener, OnClickListener cancelListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_2, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(string);

		TextView tvTitle = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_title);
		tvTitle.setText(title);
		tvTitle.setVisibility(View.VISIBLE);

		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		ok.setText(confirmStr);
		ok.setOnClickListener(onClickListener);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(cancelListener);
		cancel.setText(cancelStr);
		dialog.setCanceledOnTouchOutside(true);
		processDialogWidth(dialog, context);
		return dialog;
	}

	// Core two-button builder that the String overloads end in. The ok button takes confirmStr and
	// onClickListener; the cancel button takes cancelStr and cancelListener.
	public static Dialog generateDialog(Context context, String string, String confirmStr, String cancelStr,
			OnClickListener onClickListener, OnClickListener cancelListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_2, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(string);
		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		ok.setText(confirmStr);
		ok.setOnClickListener(onClickListener);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(cancelListener);
		cancel.setText(cancelStr);
		dialog.setCanceledOnTouchOutside(true);
		processDialogWidth(dialog, context);
		return dialog;
	}

	/**
	 * The same dialogs for callers holding dialog listeners: each button hands the dialog and
	 * BUTTON_POSITIVE (confirm) or BUTTON_NEGATIVE (cancel) to its listener.
	 */
	public static Dialog generateDialog(Context context, String string, String confirmStr, String cancelStr,
			DialogInterface.OnClickListener onClickListener, DialogInterface.OnClickListener cancelListener) {
		// The array lets the forDialog closures refer to a dialog that does not exist yet.
		// dialog[0] is filled as soon as the builder returns, and no click can happen before the
		// dialog is shown, so every later click reads the finished dialog.
		Dialog[] dialog = new Dialog[1];
		dialog[0] = generateDialog(context, string, confirmStr, cancelStr,
				forDialog(dialog, onClickListener, DialogInterface.BUTTON_POSITIVE),
				forDialog(dialog, cancelListener, DialogInterface.BUTTON_NEGATIVE));
		return dialog[0];
	}

	public static Dialog generateDialog(Context context, int sring_ID, int sring_confID,
			DialogInterface.OnClickListener onConfirmListener, DialogInterface.OnClickListener onCancelListener) {
		Dialog[] dialog = new Dialog[1];
		// Same adapter pattern as above, applied to the resource-id two-button builder further
		// down.
		dialog[0] = generateDialog(context, sring_ID, sring_confID,
				forDialog(dialog, onConfirmListener, DialogInterface.BUTTON_POSITIVE),
				forDialog(dialog, onCancelListener, DialogInterface.BUTTON_NEGATIVE));
		return dialog[0];
	}

	// Adapts a DialogInterface listener to a View listener by passing it the dialog held in the
	// array and the which constant given here. The listener is called without a null check, so
	// each listener passed to these overloads must be non-null if its button can be tapped.
	private static OnClickListener forDialog(final Dialog[] dialog, final DialogInterface.OnClickListener listener,
			final int which) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(dialog[0], which);
			}
		};
	}

    // Two-button warning whose message is a styled SpannableStringBuilder. The confirm label comes
    // from stringId and the cancel label is always the cancel resource.
    public static Dialog generateDisableWarnDialog(Context context, SpannableStringBuilder string, int stringId,
        OnClickListener onClickListener, OnClickListener cancelListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_2, null);
        Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);
        TextView tv = (TextView) view.findViewById(R.id.alert_content);
        tv.setText(string);
        Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
        ok.setText(stringId);
        ok.setOnClickListener(onClickListener);

        Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
        cancel.setOnClickListener(cancelListener);
        cancel.setText(com.lorvelix.qdapp.R.string.cancel);
        dialog.setCanceledOnTouchOutside(true);
        processDialogWidth(dialog, context);
        return dialog;
    }

	// Input dialog with an avatar. The hint is set only when it is non-null. The filter, when
	// given, becomes the field's only input filter. Focusing the field lets the keyboard in.
	// oldText is written last, after the caller's watcher is attached, so that watcher already
	// sees the prefill as a change.
	public static Dialog generateDialogAvater(Context context, int string_id, String oldText, String hint,
			String avaterUrl, OnClickListener onConfirmListener, OnClickListener onCancelListener,
			TextWatcher textWatcher, InputFilter inFilter) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_avater, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		final EditText editText = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.editet_content);
		if(hint != null){
			editText.setHint(hint);
		}
		// setFilters replaces the whole filter array, so any filter declared in the layout (such
		// as a maximum length) is dropped whenever inFilter is given.
		if(inFilter != null) editText.setFilters(new InputFilter[] { inFilter });
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					// Clearing FLAG_ALT_FOCUSABLE_IM on focus lets this dialog's window interact
					// with the input method, so the soft keyboard can appear for the field.
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		});
		if (textWatcher != null) editText.addTextChangedListener(textWatcher);
		TextView content = (TextView) view.findViewById(R.id.alert_content);
		content.setText(string_id);
		ImageView defaultAvater = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.default_avatar);

		// The avatar image is loaded from avaterUrl into the default_avatar view.
		AvatarLoader.display(defaultAvater, null, avaterUrl);

		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		ok.setOnClickListener(onConfirmListener);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(onCancelListener);

		dialog.setCanceledOnTouchOutside(true);
		// An empty or null oldText leaves the field blank, so the hint stays visible.
		if (!TextUtils.isEmpty(oldText)) {
			editText.setText(oldText);
		}
		return dialog;
	}
	// Plain-text variant: the native title is shown instead of the HTML one.
	public static Dialog generateInviteDialog(Context context, String content,
											  OnClickListener onInviteListener,
											  RecommendAdapter.ResultCallback callback){
		return generateInviteDialog(context,false,content,onInviteListener,callback);
	}
	// Invite dialog. When needUrl is true, the content is rendered as HTML into the h5 title and
	// the native title is hidden; otherwise only the native title shows. A clear icon empties the
	// field. Every edit reports the trimmed text to callback. The message line ends in a tappable
	// help icon built as an image span.
	public static Dialog generateInviteDialog(final Context context, boolean needUrl, String content, OnClickListener onInviteListener,
											  final RecommendAdapter.ResultCallback callback) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_invite_dialog, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		final EditText editText = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.editet_content);
		final ImageView clearInvite_IV = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.edit_clear_invite_iv);

		View view_title = view.findViewById(com.lorvelix.qdapp.R.id.layout_title_native);
		TextView title_h5 = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.layout_title_h5);
		if(needUrl){
			title_h5.setVisibility(View.VISIBLE);
			view_title.setVisibility(View.GONE);
			// MessageManager is handed in as the Html image getter, so it resolves any img tags in
			// the content against title_h5.
			title_h5.setText(Html.fromHtml(content,new MessageManager(title_h5,context),null));
		}else{
			title_h5.setVisibility(View.GONE);
			view_title.setVisibility(View.VISIBLE);
		}
		// Clearing the field fires the watcher below, which hides the clear icon and reports empty
		// text to callback.
		clearInvite_IV.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				editText.setText("");
			}
		});
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		});
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				String text = charSequence.toString().trim();
				// INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
				// as text appears and disappears.
				clearInvite_IV.setVisibility(TextUtils.isEmpty(text)?View.INVISIBLE:View.VISIBLE);
				if(callback != null){
					// The callback is told the trimmed text on every change.
					callback.onResult(text);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		TextView content_tv = (TextView) view.findViewById(R.id.alert_content);
		// Six trailing spaces make room for the help icon. The span covers length-6 to length-1,
		// which is the first five spaces; the last space stays plain text. For example, content
		// "Hi" gives a length of 8, the span covers indexes 2 to 7, and index 7 remains a space.
		String str2 = content + "      ";

		Drawable helpDraw = context.getResources().getDrawable(com.lorvelix.qdapp.R.drawable.set_bg_icon_help);
		// The help icon is drawn as a square 25dp on each side.
		int size = DensityUtils.dip2px(context, 25);
		helpDraw.setBounds(0, 0, size, size);

		SpannableString span = new SpannableString(str2);
		ClickableImageSpan imageSpan = new InviteHelpImageSpan(helpDraw, 0, context);
		ClickableImageSpan[] targetSpan = span.getSpans(str2.length()-6, str2.length(), ClickableImageSpan.class);
		if(targetSpan.length != 0){
			for(ClickableImageSpan sp : targetSpan){
				span.removeSpan(sp);
			}
		}
		// SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the span's start join the span, while
		// text inserted at its end does not.
		span.setSpan(imageSpan, str2.length()-6, str2.length()-1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// Without ClickableMovementMethod the TextView would not route touches to the
		// ClickableImageSpan.
		content_tv.setMovementMethod(ClickableMovementMethod.getInstance());
		content_tv.setText(span);

		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.invite_iv);
		// The invite button only runs onInviteListener; the dialog stays open until the caller
		// closes it.
		ok.setOnClickListener(onInviteListener);
		dialog.setCanceledOnTouchOutside(true);
		View close_view = view.findViewById(com.lorvelix.qdapp.R.id.invite_close_iv);
		close_view.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// cancel() rather than dismiss(), so any OnCancelListener the caller sets also
				// runs before the dialog closes.
				dialog.cancel();
			}
		});
		return dialog;
	}


	// Input dialog with an avatar whose confirm button is enabled only while the trimmed text is
	// non-empty. Unlike generateDialogAvater, oldText is written before any watcher is attached,
	// so neither the caller's watcher nor the enabling watcher fires for the prefill. The cursor
	// is moved to the end of the prefilled text.
	public static Dialog generateDialogAvaterDisableBtn(Context context, int string_id, String hint, String oldText,
			String avaterUrl, OnClickListener onConfirmListener, OnClickListener onCancelListener,
			TextWatcher textWatcher, InputFilter inFilter) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_avater, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		final EditText editText = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.editet_content);
		if(inFilter != null) editText.setFilters(new InputFilter[] { inFilter });
		if(hint != null){
			editText.setHint(hint);
		}
		if (!TextUtils.isEmpty(oldText)) {
			editText.setText(oldText);
			Editable ea= editText.getEditableText();
			// Putting the cursor at the end means new typing is appended after the prefilled text.
			Selection.setSelection(ea,editText.getText().length());
		}
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		});
		TextView content = (TextView) view.findViewById(R.id.alert_content);
		content.setText(string_id);
		ImageView defaultAvater = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.default_avatar);

		AvatarLoader.display(defaultAvater, null, avaterUrl);

		final Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		ok.setOnClickListener(onConfirmListener);
		// Confirm starts enabled only if the prefilled trimmed text is non-empty. The watcher below
		// enables it only while the trimmed text is non-empty, so whitespace-only input keeps it
		// disabled.
		ok.setEnabled(!TextUtils.isEmpty(editText.getText().toString().trim()));
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(onCancelListener);
		// The caller's watcher is attached before the enabling watcher, so it runs first on each
		// change.
		editText.addTextChangedListener(textWatcher);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				String text = editText.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					ok.setEnabled(false);
				} else {
					ok.setEnabled(true);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Input dialog using the avatar layout with the avatar frame hidden. The message gets wider
	// margins in place of the avatar. Confirm starts disabled and follows the trimmed text. The
	// caller's watcher runs before the enabling watcher.
	public static Dialog generateNoSchoolDialog(Context context, int string_id,
												String avaterUrl, OnClickListener onConfirmListener, OnClickListener onCancelListener,
												TextWatcher textWatcher) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_avater, null);
		view.findViewById(com.lorvelix.qdapp.R.id.avatar_frame).setVisibility(View.GONE);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		final EditText editText = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.editet_content);
		editText.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		});
		TextView content = (TextView) view.findViewById(R.id.alert_content);
		content.setText(string_id);
		RelativeLayout.LayoutParams params  = (RelativeLayout.LayoutParams)content.getLayoutParams();
		// The top margin is 30dp converted to pixels, and the bottom margin is 10 raw pixels less.
		// For example, at density 2 the top margin is 60px and the bottom margin is 50px.
		params.topMargin =DensityUtils.dip2px(context,30);
		// The params object is changed in place before the dialog is first laid out, so the first
		// layout picks the new margins up.
		params.bottomMargin = params.topMargin - 10;

		final Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		ok.setOnClickListener(onConfirmListener);
		// Starts disabled because the field starts empty; only the watcher below enables it.
		ok.setEnabled(false);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(onCancelListener);
		editText.addTextChangedListener(textWatcher);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				String text = editText.getText().toString().trim();
				if (TextUtils.isEmpty(text)) {
					ok.setEnabled(false);
				} else {
					ok.setEnabled(true);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}


	// Update prompt with a title and a body. Ok opens from_url with ACTION_VIEW, so whichever app
	// handles that URI (such as a browser) shows it, and then the dialog is dismissed. Cancel only
	// dismisses.
	public static Dialog generateDialogForUpDate(final Context context, String main_title, String url_content, final String from_url) {/*弹出框*/
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_update, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		TextView alert_title_update = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_title_update);
		TextView alert_content_update = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_content_update);
		alert_title_update.setText(main_title);
		alert_content_update.setText(url_content);

		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// from_url is parsed as given, so it must be a full URI with a scheme for a viewer
				// to handle it.
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(from_url)));
				dialog.dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Two-button builder fed by string resources. The cancel button keeps its label from the
	// layout, while the ok label comes from sring_confID.
	public static Dialog generateDialog(Context context, int sring_ID, int sring_confID, OnClickListener onConfirmListener,
			OnClickListener onCancelListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_2, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(sring_ID);
		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);

		ok.setOnClickListener(onConfirmListener);
		ok.setText(sring_confID);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(onCancelListener);
		dialog.setCanceledOnTouchOutside(true);
		processDialogWidth(dialog, context);
		return dialog;
	}

	// Untitled list dialog. Its rows come from stringList through DialogListAdapter, with -1 as
	// the selected index. A row tap only runs the caller's listener and does not dismiss.
	public static Dialog generateListDialog(Context context, List<String> stringList, final AdapterView.OnItemClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_3, null);
		ListView list = (ListView) view.findViewById(com.lorvelix.qdapp.R.id.list_dialog);
		DialogListAdapter adapter = new DialogListAdapter(context, stringList, -1,com.lorvelix.qdapp.R.layout.global_alert_dialog_4_item);
		list.setAdapter(adapter);
		list.setOnItemClickListener(onItemClickListener);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	public static Dialog generateListDialog(Context context, String title, MyAlertDialogItem item, AdapterView.OnItemClickListener onItemClickListener) {
		// The list comes from item.getList(); the title is passed through to the titled list
		// overload.
		return generateListDialog(context, item.getList(), title, onItemClickListener);
	}

	// Titled list dialog. The title and its divider are both made visible. Rows use the same item
	// layout and -1 index as the untitled version.
	public static Dialog generateListDialog(Context context, List<String> stringList, String title, final AdapterView.OnItemClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_3, null);
		ListView list = (ListView) view.findViewById(com.lorvelix.qdapp.R.id.list_dialog);
		TextView titleTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title_dialog);
		titleTv.setText(title);
		titleTv.setVisibility(View.VISIBLE);
		TextView divider = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.divider_title);
		divider.setVisibility(View.VISIBLE);
		DialogListAdapter adapter = new DialogListAdapter(context, stringList, -1,com.lorvelix.qdapp.R.layout.global_alert_dialog_4_item);
		list.setAdapter(adapter);
		list.setOnItemClickListener(onItemClickListener);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Gender chooser. The male view is tagged 0 and the female view 1, and both share one
	// listener, which tells them apart by reading the tag. Neither view dismisses the dialog.
	public static Dialog generateSexDialog(Context context, String title, OnClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_sex, null);

		TextView titleTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title_dialog);
		titleTv.setText(title);
		titleTv.setTextColor(context.getResources().getColor(R.color.gray_333333));

		TextView male = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_male);
		TextView female = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_female);
		male.setTag(0);
		female.setTag(1);
		male.setOnClickListener(onItemClickListener);
		female.setOnClickListener(onItemClickListener);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Same chooser with a cancel entry tagged -1, so the shared listener must treat -1 as a cancel
	// rather than a choice.
	public static Dialog generateSexDialogCancelable(Context context, String title, OnClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_sex_cancelable, null);

		TextView titleTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title_dialog);
		titleTv.setText(title);
		titleTv.setTextColor(context.getResources().getColor(R.color.gray_333333));

		TextView male = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_male);
		TextView female = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_female);
		TextView cancelBtn = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_cancel);
		male.setTag(0);
		female.setTag(1);
		cancelBtn.setTag(-1);
		male.setOnClickListener(onItemClickListener);
		female.setOnClickListener(onItemClickListener);
		cancelBtn.setOnClickListener(onItemClickListener);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Titled list like generateListDialog, but with the title shrunk to 14sp and greyed, for the
	// avatar options.
	public static Dialog generateProAvatarDialog(Context context, List<String> stringList, String title, final AdapterView.OnItemClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_3, null);
		ListView list = (ListView) view.findViewById(com.lorvelix.qdapp.R.id.list_dialog);
		TextView titleTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title_dialog);
		titleTv.setTextSize(14);
		titleTv.setTextColor(context.getResources().getColor(com.lorvelix.qdapp.R.color.color_b6b6b6));
		titleTv.setText(title);
		titleTv.setVisibility(View.VISIBLE);

		TextView divider = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.divider_title);
		divider.setVisibility(View.VISIBLE);
		DialogListAdapter adapter = new DialogListAdapter(context, stringList, -1, com.lorvelix.qdapp.R.layout.global_alert_dialog_4_item);
		list.setAdapter(adapter);
		list.setOnItemClickListener(onItemClickListener);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
	// Note-entry dialog that shows itself before returning. The avatar view gets the default
	// image. Ok passes the raw, untrimmed note text to callback and leaves the dialog open; cancel
	// dismisses.
	public static Dialog generateCreateCardDialog(Context context, String avaterUrl, final AddBuddyCallback callback) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.add_friend_dialog, null);
		ImageView avatar = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.avatar);
		AvatarLoader.displayDefault(avatar);

		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView addBuddyTitle = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.add_buddy_title);
		final EditText messageEdt = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.note_edit);
		messageEdt.setHint(com.lorvelix.qdapp.R.string.proflie_create_card_hint);
		messageEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		});
		addBuddyTitle.setText(com.lorvelix.qdapp.R.string.proflie_create_card);
		view.findViewById(com.lorvelix.qdapp.R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		view.findViewById(com.lorvelix.qdapp.R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					callback.onResult(messageEdt.getText().toString());
				}
			}
		});
		// Shown here, so the caller must not show it again.
		dialog.show();
		return dialog;
	}

	// Add-friend dialog that shows itself before returning. The title is a string resource with
	// every "*" replaced by nick; for example, a template of "Add *" with nick "Ann" becomes "Add
	// Ann". nick must be non-null, because String.replace throws on a null replacement.
	public static Dialog generateAddBuddyDialog(Context context, String avaterUrl, String nick, final String messageHint, final AddBuddyCallback callback) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final View view = inflater.inflate(com.lorvelix.qdapp.R.layout.add_friend_dialog, null);

		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView addBuddyTitle = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.add_buddy_title);
		addBuddyTitle.setText(context.getResources().getString(com.lorvelix.qdapp.R.string.add_buddy_dialog_str).replace("*",
				nick));
		final EditText messageEdt = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.note_edit);
		messageEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (b) {
					dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
				}
			}
		});
		ImageView imageView = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.avatar);
		AvatarLoader.display(imageView, null, avaterUrl);
		view.findViewById(com.lorvelix.qdapp.R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		view.findViewById(com.lorvelix.qdapp.R.id.ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (callback != null) {
					// Looks up note_edit again on the captured view. It is the same field as
					// messageEdt, so callback gets the untrimmed note and the dialog stays open.
					callback.onResult(((EditText) view.findViewById(com.lorvelix.qdapp.R.id.note_edit)).getText().toString());
				}
			}
		});
		dialog.show();
		return dialog;
	}

	// Titled list with a selected row. selectIndex goes to the adapter, which uses the
	// global_alert_dialog_3_item layout where the other list builders use the _4_ item layout.
	public static Dialog generateListDialog(Context context, List<String> stringList, String title, int selectIndex, final AdapterView.OnItemClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_3, null);
		ListView list = (ListView) view.findViewById(com.lorvelix.qdapp.R.id.list_dialog);
		TextView titleTv = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title_dialog);
		titleTv.setText(title);
		titleTv.setVisibility(View.VISIBLE);
		TextView divider = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.divider_title);
		divider.setVisibility(View.VISIBLE);
		DialogListAdapter adapter = new DialogListAdapter(context, stringList, selectIndex,com.lorvelix.qdapp.R.layout.global_alert_dialog_3_item);
		list.setAdapter(adapter);
		list.setOnItemClickListener(onItemClickListener);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Invite-code entry. Ok passes the untrimmed text to callback without dismissing; cancel
	// dismisses.
	public static Dialog generateInviteDialog(final Context context, final AddBuddyCallback callback) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.invite_code_dialog, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		final EditText midifyText = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.edit_content);
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		TextView midifyTitle = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (callback != null) {
					callback.onResult(midifyText.getText().toString());
				}
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Builds a preview dialog for a forwarded message, choosing its layout by msgtype: 1 text, 2
	// image, 4 link, 5 GIF, 8 sticker, 6 story. Any other type inflates nothing and the method
	// returns null, so callers must check for null. Every built dialog gets the same tail: the ok
	// button hands the edit_content text to callback, the close button dismisses, and the width is
	// narrowed.
	@SuppressLint("NewApi")
	public static Dialog generateTansitDialog(final Context context, TransitMsgContent transitMsg,
			final AddBuddyCallback callback) {
		View view = null;
		View closeBtn = null;
		Dialog dialog = null;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		switch (transitMsg.msgtype) {
		case 1:
			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
			view = inflater.inflate(com.lorvelix.qdapp.R.layout.transit_msg_text_dialog, null);
			closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.msg_text_close_round);
			TextView text = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.msg_content);
			// The text is run through EmojiParser at the view's text size, so emoji images match
			// the font.
			text.setText(EmojiParser.getInstance(context).parse(transitMsg.content, text.getTextSize()));
			break;
		case 2:
			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
			view = inflater.inflate(com.lorvelix.qdapp.R.layout.transit_msg_image_dialog, null);
			closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.image_transit_close_round);
			ImageView image = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.message_image);
            // The rounded bitmap is cached under resPath. On a miss, the file is decoded at up to
            // 218dp square, made round, and stored, so later previews of the same path skip
            // decoding.
            Bitmap header_bitmap = BitmapMemoryCache.getInstance().getBitmap(transitMsg.resPath);
            if(header_bitmap == null){
                int defaultSize = DensityUtils.dip2px(QDApplication.getAppContext(),218);
                Bitmap temp_bitmap = AvatarLoader.loadBitmap(transitMsg.resPath,defaultSize,defaultSize);
                if(temp_bitmap != null){
                    header_bitmap = AvatarLoader.toRoundBitmap(temp_bitmap,false);
                    BitmapMemoryCache.getInstance().putBitmap(transitMsg.resPath,header_bitmap);
                }
            }

            // With no bitmap, the view is given a fixed 164 by 218dp box and the image loader
            // loads the raw file asynchronously.
            if(header_bitmap == null){
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.width = DensityUtils.dip2px(context,164);
                params.height= DensityUtils.dip2px(context,218);
                image.setLayoutParams(params);
                ImageLoader.getInstance().displayImage("file://"+transitMsg.resPath,image);
            }else{
                int defaultSize = DensityUtils.dip2px(QDApplication.getAppContext(),218);
                int max = Math.max(header_bitmap.getWidth(),header_bitmap.getHeight());
                // The scale makes the longer side exactly 218dp while keeping the aspect ratio.
                // For example, at density 2 defaultSize is 436; a 300x600 bitmap gives max 600 and
                // degree about 0.727, so the view becomes 218x436px.
                float degree = defaultSize * 1.0f/(float)max;
                ViewGroup.LayoutParams params = image.getLayoutParams();
                params.height = DensityUtils.dip2px(context,218);
                params.width = (int) (header_bitmap.getWidth() * degree);
                params.height = (int) (header_bitmap.getHeight() * degree);
                image.setLayoutParams(params);
                image.setImageBitmap(header_bitmap);
            }
			break;
		case 4:
			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
			view = inflater.inflate(com.lorvelix.qdapp.R.layout.transit_msg_url_dialog, null);
			closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.url_transit_close_round);
			Gson gson = new Gson();
			// The link body is JSON holding path, title and content, mapped onto UrlMsgBody by
			// Gson.
			UrlMsgBody msgBody = gson.fromJson(transitMsg.content, UrlMsgBody.class);
			TextView content = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.msg_content);
			TextView title = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.title);
			String url = msgBody.path;
			ImageView imageView = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.image);
			if(url != null && url.length() > 0) {
				if(url.indexOf("http://")<0 && url.indexOf("https://")<0){
					imageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage("file://"+url,imageView);
				}else{
					imageView.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(url,imageView);
				}
			}
			content.setText(msgBody.content);
			title.setText(msgBody.title);
			break;
		case 5:
			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
			view = inflater.inflate(com.lorvelix.qdapp.R.layout.transit_msg_image_dialog, null);
			closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.image_transit_close_round);
			ImageView gifImage = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.message_image);

			// resPath is mapped to a local image path. When that path is null, the view stays
			// empty.
			String gifPath = ImageUtils.getImagePath(transitMsg.resPath);
			if (gifPath != null) {
				ImageLoader.getInstance().displayImage("file://" + gifPath, gifImage);
			}
			break;
		case 8:
			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
			view = inflater.inflate(com.lorvelix.qdapp.R.layout.transit_msg_image_dialog, null);
			closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.image_transit_close_round);
			ImageView emoImage = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.message_image);

			try {
				JSONObject res = new JSONObject(transitMsg.content);
				String gifUrl = res.optString("url");
				ImageLoader.getInstance().displayImage("file://" + gifUrl, emoImage);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 6:
			Gson storyGson = new Gson();
			// The story body is JSON mapped onto StoryMsg. Its type must be non-null, because it
			// is compared with equals below.
			StoryMsg storyMsg = storyGson.fromJson(transitMsg.content, StoryMsg.class);

			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
			view = inflater.inflate(com.lorvelix.qdapp.R.layout.transit_msg_story_dialog, null);
			closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.story_transit_close_round);
			ImageView storyImage = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.story_message_image_view);
			TextView storyNickname = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.story_message_nickname);
			ImageView avater = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.story_message_avatar);
			ImageView video = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.story_type);

			DisplayImageOptions.Builder optBuilder = new DisplayImageOptions.Builder().cacheInMemory(true)
					.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT);
			// Thumbnails get 5dp rounded corners, fade in, and are cached on disk as well as in
			// memory.
			DisplayImageOptions opt = optBuilder.displayer(new RoundedFadeInBitmapDisplayer(DensityUtils.dip2px(QDApplication.getAppContext(), 5), 0)).cacheOnDisk(true).build();
			ImageLoader.getInstance().displayImage("file://" + storyMsg.localThumb, storyImage, opt);

			// A type of "3" shows the GIF badge, "2" shows the video badge, and any other type
			// hides the badge.
			if (storyMsg.type.equals("3")) {
				video.setImageResource(com.lorvelix.qdapp.R.drawable.global_icon_prompt_gif);
				video.setVisibility(View.VISIBLE);
			} else if (storyMsg.type.equals("2")) {
				video.setImageResource(com.lorvelix.qdapp.R.drawable.global_icon_prompt_video);
				video.setVisibility(View.VISIBLE);
			} else {
				video.setVisibility(View.GONE);
			}

			AvatarLoader.display(avater, storyMsg.gender, storyMsg.avatar);
			// A cached user's display nickname takes precedence over the nickname carried in the
			// message.
			UserInfo info = UserInfoCache.getInstance().getUserInfo(storyMsg.jid, true);
			StringBuilder showNickname = new StringBuilder();
			if (info != null) {
				showNickname.append(info.getDispalyNick());
			} else {
				showNickname.append(storyMsg.nickname);
			}
			storyNickname.setText(showNickname.toString());
			break;
		default:
			dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
			view = null;
			closeBtn = null;
			break;
		}
		// view is null only for an unlisted msgtype, and then the dialog built in the default
		// branch is discarded.
		if (view == null) {
			dialog = null;
		} else {
			dialog.setContentView(view);
			final EditText messageEdt = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.edit_content);
			messageEdt.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View view, boolean b) {
				}
			});
			// Ok hands the text typed in edit_content to callback and leaves the dialog open.
			Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
			ok.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if (callback != null) {
						callback.onResult(messageEdt.getText().toString());
					}
				}
			});
			if (closeBtn != null) {
				// dialog is reassigned in the switch, so it is not effectively final and the
				// anonymous listener cannot capture it; this final copy can be captured.
				final Dialog closingDialog = dialog;
				closeBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						closingDialog.dismiss();
					}
				});
			}
			dialog.setCanceledOnTouchOutside(true);
			processDialogWidth(dialog, context);
		}
		return dialog;
	}

	// Progress dialog with no buttons. Touches outside do not close it, but it stays cancelable,
	// so the back key still can.
	public static Dialog generatePayingDialog(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_paying_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	// Payment result dialog. A star count above zero shows the success icon, the success title,
	// and a message containing the count. Zero or a negative count shows the failure icon and
	// message. Both the confirm and close buttons dismiss the dialog.
	public static Dialog generatePayResultDialog(Context context, int star) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_payresult_dialog, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);

		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		TextView tvResult = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.textResult);
		ImageView icon = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.icon);
		if(star > 0){
			icon.setBackgroundResource(com.lorvelix.qdapp.R.drawable.global_pop_icon_ok);
			tvResult.setText(com.lorvelix.qdapp.R.string.buy_done);
			// The count is concatenated into fixed text rather than formatted from a string
			// resource.
			tv.setText("您已成功购买了"+star+"个钻石");
		}else{
			icon.setBackgroundResource(com.lorvelix.qdapp.R.drawable.global_pop_icon_no);
			tvResult.setText(com.lorvelix.qdapp.R.string.buy_filed);
			tv.setText("支付过程中出现意外");
		}

		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ImageView closeBtn = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.cancle);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

	// Result dialog with a header, a body and an icon. imgId is set as the icon's background, not
	// its image source. Confirm only forwards to the listener, and touches outside do not close
	// the dialog.
	public static Dialog generateGifResultDialog(Context context,int header_text ,int content_text,int imgId,final OnClickListener onClickListener){
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_gifresult_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);

		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		TextView tvResult = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.textResult);
		ImageView icon = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.icon);

		icon.setBackgroundResource(imgId);
		tvResult.setText(header_text);
		tv.setText(content_text);

		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickListener.onClick(v);
			}
		});

		dialog.setCanceledOnTouchOutside(false);
		processDialogWidth(dialog, context);
		return dialog;
	}


	// Two-button dialog asking whether to abandon. Both button labels are fixed literals in the
	// code rather than resources. The ok button runs onConfirmListener and the cancel button runs
	// onCancelListener.
	public static Dialog generateAbandonDialog(Context context, int sring_ID, OnClickListener onConfirmListener,
			OnClickListener onCancelListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_alert_dialog_2, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(sring_ID);
		Button ok = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);

		ok.setOnClickListener(onConfirmListener);
		ok.setText("继续编辑");
		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setText("放弃");
		cancel.setOnClickListener(onCancelListener);
		dialog.setCanceledOnTouchOutside(true);
		processDialogWidth(dialog, context);
		return dialog;
	}

	public static Dialog generateGifSendDialog(Context context, String url, boolean collected, OnClickListener
			onDescListener, OnClickListener onCollectListener, OnClickListener onSendListener, OnClickListener onCancelListener) {
		// Passes null desc_txt, so the description field keeps its layout content.
		return generateGifSendDialog(context,url,null,collected,onDescListener,onCollectListener,onSendListener,onCancelListener);
	}


	// GIF send preview. The collect icon reflects collected. A null onCollectListener hides both
	// the collect and more controls. The description is written only when it is non-null. Send and
	// cancel only run their listeners. The GIF at url is loaded into the rounded image view.
	public static Dialog generateGifSendDialog(Context context, String url, String desc_txt, boolean collected, OnClickListener
			onDescListener, OnClickListener onCollectListener, OnClickListener onSendListener, OnClickListener onCancelListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_gif_sent_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
		dialog.setContentView(view);
		ImageView collect = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.collect);
		collect.setOnClickListener(onCollectListener);
		if (desc_txt != null) {
			EditText desc = (EditText) view.findViewById(com.lorvelix.qdapp.R.id.desc);
			desc.setText(desc_txt);
		}

		if (collected) {
			collect.setImageResource(com.lorvelix.qdapp.R.drawable.gif_btn_pop_collected);
		} else {
			collect.setImageResource(com.lorvelix.qdapp.R.drawable.gif_btn_pop_collect);
		}
		View more = view.findViewById(com.lorvelix.qdapp.R.id.more);
		more.setOnClickListener(onDescListener);
		if (onCollectListener != null) {
			// Sets the same listener on collect again, through a fresh lookup of the same view.
			view.findViewById(com.lorvelix.qdapp.R.id.collect).setOnClickListener(onCollectListener);
		} else {
			view.findViewById(com.lorvelix.qdapp.R.id.collect).setVisibility(View.GONE);
			view.findViewById(com.lorvelix.qdapp.R.id.more).setVisibility(View.GONE);
		}
		Button send = (Button) view.findViewById(com.lorvelix.qdapp.R.id.ok);
		send.setOnClickListener(onSendListener);

		Button cancel = (Button) view.findViewById(com.lorvelix.qdapp.R.id.cancel);
		cancel.setOnClickListener(onCancelListener);
		dialog.setCanceledOnTouchOutside(true);
		final RoundedImageView imageView = (RoundedImageView) view.findViewById(com.lorvelix.qdapp.R.id.gif_image);
		GifImageLoader.getInstance().display(url, imageView);

		processDialogWidth(dialog, context);
		return dialog;
	}

	// Action picker with eight views. All of them share one listener, which must tell the actions
	// apart by the clicked view's id. Nothing here dismisses the dialog.
	public static Dialog generateInterActDialog(Context context, OnClickListener onItemClickListener) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_interact_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.InterActDialog);
		dialog.setContentView(view);
		View roll = view.findViewById(com.lorvelix.qdapp.R.id.roll);
		View shy = view.findViewById(com.lorvelix.qdapp.R.id.shy);
		View mmd = view.findViewById(com.lorvelix.qdapp.R.id.mmd);
		View anger = view.findViewById(com.lorvelix.qdapp.R.id.anger);
		View alarm = view.findViewById(com.lorvelix.qdapp.R.id.alarm);
		View out = view.findViewById(com.lorvelix.qdapp.R.id.out);
		View flower = view.findViewById(com.lorvelix.qdapp.R.id.flower);
		View butt = view.findViewById(com.lorvelix.qdapp.R.id.butt);
		roll.setOnClickListener(onItemClickListener);
		shy.setOnClickListener(onItemClickListener);
		mmd.setOnClickListener(onItemClickListener);
		anger.setOnClickListener(onItemClickListener);
		alarm.setOnClickListener(onItemClickListener);
		out.setOnClickListener(onItemClickListener);
		flower.setOnClickListener(onItemClickListener);
		butt.setOnClickListener(onItemClickListener);
		return dialog;
	}

	public static Dialog generateQrcodeActDialog(Context context, Object userInfo, OnClickListener onItemClickListener) {
		// Passes a null callback, so no one is handed the QR view.
		return generateGroupQrcodeActDialog(context,userInfo,onItemClickListener,null);
	}

	// QR code dialog. The view receives userInfo first. callBack, when given, gets the view before
	// it is placed in the dialog. The close control is optional and dismisses when present.
	public static Dialog generateGroupQrcodeActDialog(Context context, Object userInfo, OnClickListener onItemClickListener, SingleMsgDetailPanelView.OnDetailCallBack callBack) {
		QrCodeView mRqCodeView = new QrCodeView(context);
		mRqCodeView.setInfo(userInfo);
		if (callBack != null) {
			callBack.onQRcode(mRqCodeView);
		}
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
		dialog.setContentView(mRqCodeView);
		View closeView = mRqCodeView.findViewById(com.lorvelix.qdapp.R.id.qr_code_close_round);
		if(closeView != null) {
			closeView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		processDialogWidth(dialog, context);
		return dialog;
	}

	// Sets the window width to the screen width less 28dp on each side. For example, a 1080px
	// screen at density 3 loses 168px and gets 912px. The margin is truncated to an int, so
	// density 2.75 gives 154px. A null dialog or window is ignored.
	public static void processDialogWidth(Dialog dialog, Context context) {
		if (dialog != null) {
			Window window = dialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams lp = window.getAttributes();
				final int dialogMargin = (int) (28 * 2 * DensityUtils.getDensity(context));
				lp.width = DensityUtils.getScreenWidth(context) - dialogMargin;
				window.setAttributes(lp);
			}
		}
	}

	// Share dialog built around a ShareView for the title and image URL. The cancel button and the
	// optional close control both dismiss.
	public static Dialog generateShareActDialog(Context context, String mTitle, String shareImageUrl, OnClickListener onItemClickListener) {
		ShareInfo info = new ShareInfo();
		info.title  = mTitle;
		info.url = shareImageUrl;
		ShareView view = new ShareView(context,info);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialogTransparentBG);
		dialog.setContentView(view);
		Button mCanle = (Button) view.findViewById(com.lorvelix.qdapp.R.id.share_canle_btn);
		mCanle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		View closeView = view.findViewById(com.lorvelix.qdapp.R.id.share_close_round);
		if(closeView != null){
			closeView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		}
		processDialogWidth(dialog, context);
		return dialog;
	}

	// Share sheet for a story that slides in from the bottom. The delete button is shown only to
	// the owner. The keep row is always shown. The report row is shown only when reporting is
	// allowed and the viewer is not the owner. The forward button is shown only when info exists.
	// Listeners are attached even to hidden buttons.
	public static Dialog generateShareStoryDialog(Context context, StoryInfo info,
												  boolean isOwner, boolean canReport, OnClickListener onTransListener, OnClickListener onDeleteListener, OnClickListener onReportListener, OnClickListener onKeepListener) {
		ShareStoryView view = new ShareStoryView(context,info);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.FullScreenDialog_BottomIn);
		dialog.setContentView(view);

		TextView mDelete = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.share_delete_btn);
		if(info != null && info.isVideo()){
			// For a video story the delete button gets a fixed literal label instead of its layout
			// text.
			mDelete.setText("删除该MV");
		}
		View mClick = view.findViewById(com.lorvelix.qdapp.R.id.view_click);
		// view_click covers the area around the sheet, so tapping it dismisses the dialog.
		mClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		View mCanle = view.findViewById(com.lorvelix.qdapp.R.id.share_canle_btn);
		mCanle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		View deleteView = view.findViewById(com.lorvelix.qdapp.R.id.share_delete_btn);
		if (isOwner) {
			ViewVisibilityUtils.show(deleteView);
		} else {
			ViewVisibilityUtils.hide(deleteView);
		}
		deleteView.setOnClickListener(onDeleteListener);

		View keepParentView = view.findViewById(com.lorvelix.qdapp.R.id.keep);
		// Visibility is set on the parent of keep and report, so the whole row is shown or hidden
		// rather than just the icon.
		ViewVisibilityUtils.show((View) keepParentView.getParent());
		keepParentView.setOnClickListener(onKeepListener);

		View reportParentView = view.findViewById(com.lorvelix.qdapp.R.id.report);
		if (canReport && !isOwner) {
			ViewVisibilityUtils.show((View) reportParentView.getParent());
		} else {
			ViewVisibilityUtils.hide((View) reportParentView.getParent());
		}
		reportParentView.setOnClickListener(onReportListener);

		View shareTrans = view.findViewById(com.lorvelix.qdapp.R.id.share_trans_btn);
		if (info == null) {
			ViewVisibilityUtils.hide(shareTrans);
		} else {
			ViewVisibilityUtils.show(shareTrans);
		}
		shareTrans.setOnClickListener(onTransListener);
		return dialog;
	}

	// Drift share sheet. Only the backdrop and the cancel button are wired, and both dismiss;
	// every other control keeps its default state from ShareStoryView.
	public static Dialog generateShareDriftDialog(Context context,AppInstallChecker.ShareDriftInfo info) {
		ShareStoryView view = new ShareStoryView(context,info);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.FullScreenDialog_BottomIn);
		dialog.setContentView(view);

		View mClick = view.findViewById(com.lorvelix.qdapp.R.id.view_click);
		mClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		View mCanle = view.findViewById(com.lorvelix.qdapp.R.id.share_canle_btn);
		mCanle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		return dialog;
	}

	// Link share sheet. Delete, keep and report are hidden, and only the forward button is shown
	// and wired to transListener.
	public static Dialog generateShareUrlDialog(Context context, UrlMsgBody data,AppInstallChecker.ShareDriftInfo url,final OnClickListener transListener){
		ShareStoryView view = new ShareStoryView(context,data,url);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.FullScreenDialog_BottomIn);
		dialog.setContentView(view);

		View mClick = view.findViewById(com.lorvelix.qdapp.R.id.view_click);
		mClick.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		View mCanle = view.findViewById(com.lorvelix.qdapp.R.id.share_canle_btn);
		mCanle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ViewVisibilityUtils.hide(view.findViewById(com.lorvelix.qdapp.R.id.share_delete_btn));

		View keepParentView = view.findViewById(com.lorvelix.qdapp.R.id.keep);
		ViewVisibilityUtils.hide((View) keepParentView.getParent());

		View reportParentView = view.findViewById(com.lorvelix.qdapp.R.id.report);
		ViewVisibilityUtils.hide((View) reportParentView.getParent());

		View transParentView = view.findViewById(com.lorvelix.qdapp.R.id.share_trans_btn);
		ViewVisibilityUtils.show(transParentView);
		transParentView.setOnClickListener(transListener);
		return dialog;
	}

	// Bottom-sliding photo source picker. When isHideBackCamera is true the panel background is
	// dark; otherwise it is white. The album and shoot buttons only run their listeners, and the
	// backdrop dismisses.
	public static Dialog generateHundredDialog(Context mContext,boolean isHideBackCamera, View.OnClickListener onClickListener,
											   View.OnClickListener onShootListener) {
		View view = LayoutInflater.from(mContext).inflate(com.lorvelix.qdapp.R.layout.dialog_hundred_choose_photo,null,false);
		final Dialog dialog = new Dialog(mContext, com.lorvelix.qdapp.R.style.FullScreenDialog_BottomIn);
		dialog.setContentView(view);
		View mClick = view.findViewById(com.lorvelix.qdapp.R.id.view_click);
		final View layout_dialog = view.findViewById(com.lorvelix.qdapp.R.id.layout_dialog);
		mClick.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				dialog.dismiss();
			}
		});
		if(isHideBackCamera){
			layout_dialog.setBackgroundResource(com.lorvelix.qdapp.R.color.color_90_1a1b1d);
		}else{
			layout_dialog.setBackgroundResource(R.color.white);
		}
		view.findViewById(com.lorvelix.qdapp.R.id.btn_select_album).setOnClickListener(onClickListener);
		view.findViewById(com.lorvelix.qdapp.R.id.btn_select_shoot).setOnClickListener(onShootListener);
		return dialog;
	}

	// Blocking notice with an icon. It cannot be cancelled by the back key or by touches outside,
	// so only the close button or confirm ends it. Confirm dismisses before calling the listener.
	// onConfirmListener must be non-null.
	public static Dialog generalSingleBtnWithIconDialog(Context context, String content, String okMsg, int resourceId, final OnClickListener onConfirmListener) {
		View view = LayoutInflater.from(context).inflate(com.lorvelix.qdapp.R.layout.dialog_single_btn_with_img, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.FullBaseDialog);
		dialog.setContentView(view);
		TextView tv_content = (TextView) view.findViewById(R.id.alert_content);
		tv_content.setText(content);
		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setText(okMsg);
		View closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.iv_close);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onConfirmListener.onClick(v);
			}
		});
		ImageView mImg = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.iv_icon);
		mImg.setImageResource(resourceId);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return dialog;
	}

	// Blocking notice with a tappable director line. It works like the icon version, but the
	// director text runs its own listener without dismissing.
	public static Dialog generalSingleBtnWithDirectorDialog(Context context, String content, String okMsg, String directorMsg, final OnClickListener onConfirmListener, OnClickListener onDorectorListener) {
		View view = LayoutInflater.from(context).inflate(com.lorvelix.qdapp.R.layout.dialog_single_btn_with_tips, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv_content = (TextView) view.findViewById(R.id.alert_content);
		tv_content.setText(content);
		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setText(okMsg);
		View closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.iv_close);
		closeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		TextView dirctor = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_director);
		dirctor.setText(directorMsg);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onConfirmListener.onClick(v);
			}
		});
		dirctor.setOnClickListener(onDorectorListener);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		return dialog;
	}


    // Same as the director notice, with an added description line between the message and the
    // button.
    public static Dialog generalSingleBtnWithDirectorAndDesDialog(Context context, String content, String okMsg, String dialogDes, String directorMsg, final OnClickListener onConfirmListener, OnClickListener onDorectorListener) {
        View view = LayoutInflater.from(context).inflate(com.lorvelix.qdapp.R.layout.dialog_single_btn_with_des_and_tips, null);
        final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);
        TextView tv_content = (TextView) view.findViewById(R.id.alert_content);
        tv_content.setText(content);
        TextView tv_des = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_des);
        tv_des.setText(dialogDes);
        Button ok = (Button) view.findViewById(R.id.confirm);
        ok.setText(okMsg);
        View closeBtn = view.findViewById(com.lorvelix.qdapp.R.id.iv_close);
        closeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView dirctor = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.tv_director);
        dirctor.setText(directorMsg);
        ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onConfirmListener.onClick(v);
            }
        });
        dirctor.setOnClickListener(onDorectorListener);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

	// Reuses the pro dialog layout as a plain two-line, single-button dialog. The sub-line is
	// always grey with no icon, and the button label is taken from btnTxt.
	public static Dialog generalSingleBtnDoubleLineDialog(Context context, String first_txt, String sec_txt, String btnTxt, OnClickListener onClickListener){
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(com.lorvelix.qdapp.R.layout.view_pro_score_stroy_dialog, null);
		Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.alert_content);
		tv.setText(first_txt);
		TextView tv2 = (TextView) view.findViewById(com.lorvelix.qdapp.R.id.alert_sub_content);
		tv2.setText(sec_txt);
		tv2.setTextColor(context.getResources().getColor(com.lorvelix.qdapp.R.color.color_91989e));
		Button ok = (Button) view.findViewById(R.id.confirm);
		ok.setText(btnTxt);
		ok.setOnClickListener(onClickListener);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}

    public static Dialog generalLongVideoDialog(final Context context, OnClickListener long_video_listener) {
        // Fills the notice with fixed literal texts. The director line opens the introduction web
        // page, while confirm dismisses and then runs long_video_listener.
        return generalSingleBtnWithDirectorAndDesDialog(context,"长视频模式","确定","500分拍30秒\n1000分拍45秒\n2000分拍60秒", "如何提高伙星的分数", long_video_listener, new OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, QDWebViewActivity.class).putExtra(Config.EXTRA_URL, Config.PRO_INTRODUCE_URL));
            }
        });
    }

    // Guide dialog that plays an animated GIF resource. A missing or unreadable resource is only
    // logged and leaves the image empty. Confirm runs the listener without dismissing.
    public static Dialog generateCameraGuideActDialog(Context context, OnClickListener onItemClickListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_camera_guide_dialog, null);
        final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);

        Button ok = (Button) view.findViewById(R.id.confirm);
        ImageView imageView = (ImageView) view.findViewById(com.lorvelix.qdapp.R.id.qr_code_gif);
        try {
            GifDrawable frame = new GifDrawable(context.getResources(), com.lorvelix.qdapp.R.drawable.scan_pr_code_guide);
            imageView.setImageDrawable(frame);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ok.setOnClickListener(onItemClickListener);
        return dialog;
    }
    // Date picker dialog with fixed bounds. Its spinner dividers are recoloured through
    // reflection, and it starts on initDate or, when initDate is empty, on a built-in default.
    // Date changes go to onDateChangeListener.
    public static Dialog generateRegDatePickerDialog(Context context, String initDate, OnClickListener onConfirmListener, OnClickListener onCancelListener, final DatePicker.OnDateChangedListener onDateChangeListener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(com.lorvelix.qdapp.R.layout.global_reg_date_picker, null);
        Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
        dialog.setContentView(view);
        DatePicker datePicker = (DatePicker) view.findViewById(com.lorvelix.qdapp.R.id.datepicker);

        // Blocking descendant focus stops the spinners' text fields from taking focus, so values
        // change by scrolling only.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

        // Recolor the selection divider of each spinner through reflection
        LinearLayout llFirst = (LinearLayout) datePicker.getChildAt(0);
        // This assumes the picker's first child is a LinearLayout whose own first child holds the
        // NumberPicker spinners. Any other structure makes these casts throw.
        LinearLayout mSpinners = (LinearLayout) llFirst.getChildAt(0);
        for (int i = 0; i < mSpinners.getChildCount(); i++) {
            View child = mSpinners.getChildAt(i);
            if (child instanceof NumberPicker) {
                NumberPicker npNumberPicker = (NumberPicker) mSpinners.getChildAt(i);
                Class<?> numberPickerCls = NumberPicker.class;
                Field[] fields = numberPickerCls.getDeclaredFields();
                for (Field field : fields) {
                    // mSelectionDivider is a private NumberPicker field read only by name.
                    // Stopping at the first match means the field is set at most once per spinner.
                    // Reflection failures are only logged, and the spinner keeps its default
                    // divider.
                    if (field.getName().equals("mSelectionDivider")) {
                        field.setAccessible(true);
                        try {
                            field.set(npNumberPicker, new ColorDrawable(context.getResources().getColor(com.lorvelix.qdapp.R.color.color_b228b9c6)));
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
            }
        }

        datePicker.setMaxDate(AgeUtil.parseDate("2005-01-01"));
        datePicker.setMinDate(AgeUtil.parseDate("1980-01-01"));
        final String defaultDate = "1995-05-20";
        if (!TextUtils.isEmpty(initDate)) {
            String[] date = AgeUtil.splitDate(initDate);
            // DatePicker months are zero-based, so the month part is reduced by one; a month of 3
            // becomes index 2. splitDate must yield at least three numeric parts, or parseInt or
            // the array access throws.
            datePicker.init(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), onDateChangeListener);
        } else {
            String[] date = AgeUtil.splitDate(defaultDate);
            datePicker.init(Integer.parseInt(date[0]), Integer.parseInt(date[1]) - 1, Integer.parseInt(date[2]), onDateChangeListener);
        }
        view.findViewById(com.lorvelix.qdapp.R.id.cancel).setOnClickListener(onCancelListener);
        view.findViewById(com.lorvelix.qdapp.R.id.ok).setOnClickListener(onConfirmListener);
        return dialog;
    }



	/**
	 * The album's menu: the dialog of layoutId; a tap on its last item (cancel) closes it, on the
	 * others goes to onClickListener (then cancelListener, when given, hears the close).
	 */
	public static Dialog generateDialogForAlbum(Context context, int layoutId, int titleId,
			final OnClickListener onClickListener, final OnClickListener cancelListener) {
		// A root that is not a ViewGroup gets no click handlers at all.
		View view = LayoutInflater.from(context).inflate(layoutId, null);
		final Dialog dialog = new Dialog(context, com.lorvelix.qdapp.R.style.PopDialog);
		dialog.setContentView(view);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				// The last child is the cancel entry. With three children, taps on the first two
				// go to onClickListener and the third is the cancel. Each tap dismisses the dialog
				// before any listener runs.
				final boolean cancel = i == group.getChildCount() - 1;
				group.getChildAt(i).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						if (!cancel) {
							onClickListener.onClick(v);
						} else if (cancelListener != null) {
							cancelListener.onClick(v);
						}
					}
				});
			}
		}
		return dialog;
	}

	/**
	 * A list dialog's choice, by its text.
	 */
	public interface OnItemClickListener {
		/**
		 * Called after the dialog has been dismissed, with the text of the tapped row.
		 */
		void onDismiss(String text);
	}

	/**
	 * The two buttons of a question dialog: left cancels, right confirms.
	 */
	public interface OnDialogClickListener {
		/**
		 * Reached from the cancel button. The dialog is not dismissed for the listener.
		 */
		void onLeftClick(Dialog dialog);

		/**
		 * Reached from the confirm button, again without dismissing.
		 */
		void onRightClick(Dialog dialog);
	}

	/**
	 * The tag typed in addOrEditTag, or the dialog closed without one.
	 */
	public interface OnTagListener {
		void onTagChoosen(String tag);

		/**
		 * Also called when the confirmed text trims to empty, so callers never receive a blank
		 * tag.
		 */
		void onCanceled();
	}

	/**
	 * The text of an input dialog, confirmed or cancelled.
	 */
	public interface OnNoticeHandler {
		void cancelNotice(String noticeTxt);

		/**
		 * Receives the text exactly as typed, untrimmed. The dialog stays open after it.
		 */
		void confirmNotice(String noticeTxt);
	}

	/**
	 * The list dialog; a choice closes it and hands its text to the listener.
	 */
	public static Dialog generateListDialog(Context context, final List<String> stringList, final OnItemClickListener listener) {
		// The array lets the item listener dismiss a dialog created only after the listener
		// itself. The position indexes stringList, which is the same list given to the adapter, so
		// the two line up as long as the list is left unchanged.
		final Dialog[] dialog = new Dialog[1];
		dialog[0] = generateListDialog(context, stringList, new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialog[0].dismiss();
				listener.onDismiss(stringList.get(position));
			}
		});
		return dialog[0];
	}

	public static Dialog generateDialog(Context context, int stringId, OnDialogClickListener listener) {
		// Resolves the resource id, then uses the String overload below.
		return generateDialog(context, context.getString(stringId), listener);
	}

	/**
	 * The question dialog of text whose buttons go to the listener with the dialog.
	 */
	public static Dialog generateDialog(Context context, String text, final OnDialogClickListener listener) {
		final Dialog[] dialog = new Dialog[1];
		// The chain runs through the String overloads to the two-button builder with the ok and
		// cancel resource labels. The first listener sits on ok and the second on cancel.
		dialog[0] = generateDialog(context, text, new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onRightClick(dialog[0]);
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onLeftClick(dialog[0]);
			}
		});
		return dialog[0];
	}

	/**
	 * Asks for a tag for name (text prefilled); the listener hears the typed tag, or the cancel.
	 * labels and mode are the tags already there and the kind of tag asked for.
	 */
	public static Dialog addOrEditTag(Context context, String text, String name, List<String> labels, int mode,
			final OnTagListener listener) {
		// Tag prompt built on the avatar input dialog. name becomes the hint and no avatar URL,
		// watcher or filter is given. The method shows the dialog itself. Confirm trims the text
		// and dismisses first, then reports either the tag or a cancel.
		final Dialog[] dialog = new Dialog[1];
		final EditText[] input = new EditText[1];
		// The anonymous OnClickListener in the sixth position selects the View-listener overload
		// of generateDialogAvater, not the OnNoticeHandler one.
		dialog[0] = generateDialogAvater(context, com.lorvelix.qdapp.R.string.send_ugc_add_new_tag, text, name, null,
				new OnClickListener() {
					@Override
					public void onClick(View v) {
						String tag = input[0].getText().toString().trim();
						dialog[0].dismiss();
						if (TextUtils.isEmpty(tag)) {
							listener.onCanceled();
						} else {
							listener.onTagChoosen(tag);
						}
					}
				}, new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog[0].dismiss();
						listener.onCanceled();
					}
				}, null, null);
		// The field is found only after the dialog exists, and the arrays are filled before
		// show(), so no click can read them empty.
		input[0] = (EditText) dialog[0].findViewById(com.lorvelix.qdapp.R.id.editet_content);
		dialog[0].show();
		return dialog[0];
	}

	/**
	 * The input dialog with the avatar; confirm hands the text to handler, the cancel button goes
	 * to onCancelListener and the close to onDismissListener.
	 */
	public static Dialog generateDialogAvater(Context context, int string_id, String oldText, String hint,
			String avaterUrl, final OnNoticeHandler handler, OnClickListener onCancelListener,
			DialogInterface.OnDismissListener onDismissListener, InputFilter inFilter) {
		// Wraps the View-listener avatar dialog. Confirm passes the untrimmed text to
		// handler.confirmNotice and leaves the dialog open. The cancel button runs
		// onCancelListener directly.
		final Dialog[] dialog = new Dialog[1];
		final EditText[] input = new EditText[1];
		// An OnClickListener in the sixth position picks the overload above, with null for the
		// text watcher.
		dialog[0] = generateDialogAvater(context, string_id, oldText, hint, avaterUrl, new OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.confirmNotice(input[0].getText().toString());
			}
		}, onCancelListener, null, inFilter);
		input[0] = (EditText) dialog[0].findViewById(com.lorvelix.qdapp.R.id.editet_content);
		// The dismiss listener runs for every way the dialog closes, including a touch outside,
		// which cancels and then dismisses.
		dialog[0].setOnDismissListener(onDismissListener);
		return dialog[0];
	}
}
