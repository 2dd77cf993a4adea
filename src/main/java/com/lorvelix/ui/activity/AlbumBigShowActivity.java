/*
 * Shows one moment as a full-width square image with its text and tags, and lets the user comment
 * on it, forward it or open a menu. onCreate reads the moment JSON and related ids from the
 * intent. It then builds the title bar and views before calling loadMoment, which needs titleText,
 * bigImage and tagContainer to be found already. The raw JSON is kept so it can be passed
 * unchanged to the comment and forward screens, while the parsed moment drives what is shown.
 */
package com.lorvelix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvelix.R;
import com.lorvelix.db.bean.QdBaseMsg;
import com.lorvelix.entity.QdMoment;
import com.lorvelix.model.CurrentUserHolder;
import com.lorvelix.ui.view.PopWindowUtils;
import com.lorvelix.ui.view.QdWrapView;
import com.lorvelix.utils.DensityUtils;
import com.lorvelix.utils.image.StorageImageLoader;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相册大图展示
 * */
public class AlbumBigShowActivity extends QDActivity implements View.OnClickListener{
	
	private ImageView bigImage, actionImage;//大图
	private TextView contentText, titleText;//文字
	private QdWrapView tagContainer;//标签
	private View bottomBar;//下面的模块
	private ImageView commentButton, transmitButton;
	private PopWindowUtils popWindowUtils;
	PopupWindow popupWindow;
	QdMoment moment;
	String momentJson;
    /**
     * Set from the mode extra. A value of 1 loads the image as album type; any other value chooses
     * between message and moment by the moment id.
     */
    private int mode = 0;
	private boolean isOwnMoment = false;
	/**
	 * relatedId and mailType are not used here except to be passed on to the comment screen.
	 */
	private long relatedId = 0;
    /**
     * Starts at -1, but onCreate replaces it with the mail_type extra, which falls back to 0 when
     * missing.
     */
    private int mailType = -1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_big_image);
		if(getIntent()!=null){
			momentJson = getIntent().getStringExtra("jcsonPub");
            mode = getIntent().getIntExtra("mode",0);
			relatedId = getIntent().getLongExtra("rid", 0);
			mailType = getIntent().getIntExtra("mail_type", 0);
		}
		initTitleBar();
		initViews();
		loadMoment();
		popWindowUtils= new PopWindowUtils();
	}
	
	private void initViews(){
		bigImage = (ImageView) findViewById(R.id.big_image);
		contentText = (TextView) findViewById(R.id.text_content);
		tagContainer = (QdWrapView) findViewById(R.id.wrap_view_container);
		bottomBar = findViewById(R.id.bottom_bar);
		commentButton = (ImageView) findViewById(R.id.comment_button);
		transmitButton = (ImageView) findViewById(R.id.transmit_button);
		actionImage = (ImageView)findViewById(R.id.iv_praise);
		commentButton.setOnClickListener(this);
		transmitButton.setOnClickListener(this);
		actionImage.setOnClickListener(this);
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// The cast needs bigImage to sit in a LinearLayout. Setting both sides to the display
		// width in pixels makes a square as wide as the screen, for example 1080 by 1080.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bigImage.getLayoutParams();
		params.width = width;
		params.height = width;//让大图宽高相等，为正方形
		bigImage.setLayoutParams(params);
	}
	
	private void loadMoment() {
		try {
			JSONObject obj = new JSONObject(momentJson);
			moment = new QdMoment(obj);
            // The loader category decides how the image is fetched. Mode 1 gives album; otherwise
            // an id of zero or less gives message and a positive id gives moment, so mode 0 with
            // id 0 loads as message.
            if(mode == 1) { //mode为1时按相册类型加载
                StorageImageLoader.getInstance(this).loadImage(bigImage, moment.image,
                        0, "album", false, null, null);
            }else {
                if(moment.id <= 0 ){
                    StorageImageLoader.getInstance(this).loadImage(bigImage, moment.image,
                            0, "message", false, null, null);
                }else {
                    StorageImageLoader.getInstance(this).loadImage(bigImage, moment.image,
                            0, "moment", false, null, null);
                }
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		contentText.setText(moment.text);
		// For someone else's moment, the title replaces the character 我 in moment_title with the
		// poster's nickname. For the current user's own moment, the title keeps its default and
		// the comment button is hidden.
		if (!moment.jid.equals(CurrentUserHolder.getCurUser().jid)) {
			String title = getResources().getString(R.string.moment_title);
			titleText.setText(title.replace("我", moment.nickname));
		}else{//自己列表 按钮隐藏 不能评论
			isOwnMoment = true;
			commentButton.setVisibility(View.GONE);
		}
		JSONArray tags = moment.tags;
		if (tags != null) {
			// Each tag object's tag_name becomes a 12sp text view, inflated from the tag item
			// layout and added to the wrap container in array order. With no tags array, the
			// container stays empty.
			for (int i = 0; i < tags.length(); i++) {
				JSONObject tag = tags.optJSONObject(i);
				View view = getLayoutInflater().inflate(
						R.layout.item_moment_diary_tag_layout, null);
				TextView text = (TextView) view.findViewById(R.id.tag);
				text.setTextSize(12);
				text.setText(tag.optString("tag_name"));
				tagContainer.addView(view);
			}
		}
	}
	
	private void initTitleBar() {
		View titleBar = findViewById(R.id.title_bar);
		titleBar.setBackgroundResource(R.drawable.bg_title_bar_white);
		titleText = (TextView) findViewById(R.id.tv_title);
		titleText.setText(R.string.moment_title);
		titleText.setTextColor(getResources().getColor(R.color.color_33ccff));
		titleText.setTextSize(17);
		ImageView leftButton = (ImageView) findViewById(R.id.back_button);
		leftButton.setImageResource(R.drawable.btn_back_blue);
		leftButton.setOnClickListener(this);
		ImageView rightIcon = (ImageView) findViewById(R.id.right_icon);
		rightIcon.setOnClickListener(this);
		rightIcon.setVisibility(View.VISIBLE);
		rightIcon.setImageResource(R.drawable.btn_more_blue);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.comment_button:
			Intent intent = new Intent(this,ImageCommentActivity.class);
			intent.putExtra("moments", momentJson); //moment json
			intent.putExtra("type", 0);//type 0: moment
			intent.putExtra("rid", relatedId);
			intent.putExtra("mail_type", mailType);
			startActivity(intent);

			break;
		case R.id.transmit_button:
			//转发
			Intent transmitIntent = new Intent(this,TransitMsgActivity.class );
			Gson gson = new Gson();
			// The forwarded message has message type 12 and carries the image's path as given by
			// the image loader. It is serialized with Gson under the Msg extra, alongside the
			// original moment JSON.
			QdBaseMsg baseMsg = new QdBaseMsg();
			baseMsg.msgtype = 12;
			baseMsg.content = StorageImageLoader.getInstance(this).getImagePath(moment.image); 
			transmitIntent.putExtra("Msg", gson.toJson(baseMsg));
			transmitIntent.putExtra("moment", momentJson);
			startActivity(transmitIntent);
			break;

		case R.id.right_icon:
				List<String> menuList = Arrays.asList(getResources().getStringArray(R.array.nearby_spinners_array1));
				// Menu entries come from a string array. The popup opens below the icon, shifted 5
				// pixels right and 40 dp up, with the dp converted to pixels for this screen's
				// density.
				popupWindow = popWindowUtils.getPopupWindow(this, menuList, v,430.0, 0, new PopMenuListener(this));
			popupWindow.showAsDropDown(v,5,DensityUtils.dip2px(getApplicationContext(),-40));
			break;

		default:
			break;
		}
	}
}
