/*
 * Acts as the game's Android activity: onCreate builds the helper objects, and the public methods
 * forward calls to those helpers or to Google Play services, reporting results back through
 * m_MyJniHelper and three static native methods. Ad, banner and overlay work is posted onto the
 * main looper so views are only touched on the UI thread. Sign-in intents leave with RC_SIGN_IN
 * and return in onActivityResult, where onConnected sets m_SnapshotsClient, which every snapshot
 * step needs. A save stores its payload in m_czSaveData, opens the snapshot through
 * waitForClosedAndOpen, then writes and commits it in writeSnapshot; a load opens the same way and
 * rebuilds m_SaveGame from the snapshot bytes.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.pivotgames.aquamatch3puzzle.gp.R;
import com.sdkbox.plugin.SDKBoxActivity;

import java.io.IOException;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AppActivity extends SDKBoxActivity {
	static final String TAG = "PuzzleAquarium"; // google play service 디버그 태그 정의

	/**
	 * Receives the results this activity reports, such as display size, ad id, save and load
	 * outcomes and unlocked achievements; stays null when onCreate returns early, which is why
	 * most callers check it first.
	 */
	private MyJniHelper m_MyJniHelper = null;
	private MyNorification m_MyNorification = null;
	private Admob m_Admob = null;
	private FireBase m_FireBase = null;
	private FaceBook m_FaceBook = null;
	private AppsFlyer m_AppsFlyer = null;
	private MySound m_MySound = null;

	/**
	 * Application context set in onCreate; used for the ad id lookup, the notification helper, the
	 * progress image and fnReviewGo, so it must be set before any of those run.
	 */
	private Context m_Context = null;
	private Activity m_Activity = null;

	public ImageView m_pProgressBG = null;
	public ImageView m_pProgress = null;
	public ProgressBar m_pprogressBar = null;

	/**
	 * Metadata kept by fnGoogleLoginOutAndLoadCloud for the cloud load that onActivityResult
	 * starts after sign-in; null there selects m_czSaveName as the snapshot name.
	 */
	public SnapshotMetadata m_SnapShotMetaData;
	public boolean m_isLoginAndLoad = false;

	public boolean hasFocus = false;

	// Request codes for the UIs that we show with startActivityForResult:
	private final static int RC_SIGN_IN = 9001;
	private final static int RC_SAVE_SNAPSHOT = 9002;
	private final static int RC_ACHIEVEMENT_UI = 9003;
	private final static int RC_LEADERBOARD_UI = 9004;
	private final static int RC_LOAD_SNAPSHOT = 9005;

	/**
	 * Built in onCreate with the app folder scope; in the shown code it is used only by the
	 * fallback sign-in in signInSilently.
	 */
	private GoogleSignInClient mGoogleSignInClient = null;

	/**
	 * Last visibility requested by fnBannerVisible; the posted runnable reads it when it runs, not
	 * when it was posted.
	 */
	private boolean m_isBannerVisibleJNI = false;

	/**
	 * Snapshot name used whenever waitForClosedAndOpen gets no metadata or metadata without a
	 * unique name.
	 */
	private String m_czSaveName = "PuzzleAquarium"; // 세이브 파일 이름 정의
	private SaveGame m_SaveGame = new SaveGame(); // SaveGame 클래스 생성
	/**
	 * Payload of the next snapshot write; writeSnapshot reads it at write time, so a newer
	 * fnSaveGame call before the open finishes changes what is written.
	 */
	private String m_czSaveData = ""; // 저장할 데이터 문자열
	/**
	 * Null until onConnected runs; snapshot open, commit, conflict and discard calls all pass it
	 * to SnapshotCoordinator.
	 */
	private SnapshotsClient m_SnapshotsClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setEnableVirtualButton(false);
		super.onCreate(savedInstanceState);
		// If the orientation request throws IllegalStateException it is swallowed, so start-up
		// continues with whatever orientation the window already has.
		try {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} catch (IllegalStateException e) {

		}

		// An instance that is not the root of its task stops here, right after super.onCreate, so
		// no helper is created and every m_ field stays null; the null checks in the methods below
		// cover that case.
		if (!isTaskRoot()) {
			return;
		}

		Log.d("test", "### game start init start ###");

		doFullScreen();

		// Create the client used to sign in to Google services.
		mGoogleSignInClient = GoogleSignIn.getClient(
				this,
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
						.requestScopes(Drive.SCOPE_APPFOLDER) // 여기부분이 중요함
						.build());

		// m_Context must be set before MyNorification.Create and fnCreateProgress, since both use
		// it.
		m_Context = getApplicationContext();
		this.m_Activity = this;

		Log.d("test", "### game start init java m_MyJniHelper ###");

		m_MyJniHelper = new MyJniHelper();
		m_MyJniHelper.Create(this);

		Log.d("test", "### game start init java m_MyNorification ###");

		m_MyNorification = new MyNorification();
		m_MyNorification.Create(this, m_Context);

		Log.d("test", "### game start init java fnFirebaseInit ###");

		fnFirebaseInit();

		Log.d("test", "### game start init java fnFaceBookInit ###");

		fnFaceBookInit();

		Log.d("test", "### game start init java fnAppsFlyerInit ###");

		fnAppsFlyerInit();

		Log.d("test", "### game start init java fnCreateProgress ###");
		// The overlay views are built up front and hidden at once, so the later
		// fnProgressVisible(true) only has to change visibility.
		fnCreateProgress();

		fnProgressVisible(false);

		Log.d("test", "### game start init java m_MySound ###");
		m_MySound = new MySound();

		m_MySound.fnInit(getContext());

		Log.d("test", "### game start init java m_MySound ###");

		Log.d("test", "========================================");
		Log.d("test", "getLanguage : " + Locale.getDefault().getLanguage());
		Log.d("test", "getCountry : " + Locale.getDefault().getCountry());
		Log.d("test", "getDisplayName : " + Locale.getDefault().getDisplayName());
		Log.d("test", "getDisplayLanguage : " + Locale.getDefault().getDisplayLanguage());
		Log.d("test", "getDisplayCountry : " + Locale.getDefault().getDisplayCountry());
		Log.d("test", "========================================");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * On API 28 and higher the window may draw into the display cutout on the short edges; on
	 * older versions the window is left unchanged.
	 */
	private void doFullScreen() {
		// 디스플레이 컷아웃 영역까지 화면을 사용
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			getWindow().setAttributes(params);
		}
	}

	/**
	 * Reads the physical pixels per inch along the Y axis from the default display's metrics; it
	 * is only logged and returned, not sent anywhere.
	 */
	public float getDeviceDPIHeight() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		float yDpi = metrics.ydpi;

		Log.d("DPI", "### DPI HEIGHT JANA = " + yDpi + " ###");
		return yDpi;
	}

	/**
	 * Takes the default display size in pixels and passes width then height to the helper; with no
	 * helper nothing is sent.
	 */
	public void fnDisPlayHeight() {

		Display display = getWindowManager().getDefaultDisplay();
		Point displaySize = new Point();
		display.getSize(displaySize);

		if (null != m_MyJniHelper) {
			m_MyJniHelper.fnDisPlaySize(displaySize.x, displaySize.y);
		}
	}

	// 광고 아이디 받기
	public void getAdId() {
		// Gathers the advertising id and the app version name and sends both to the helper only
		// when both were found; any failure on the way just prints a trace and nothing is sent.
		Log.d("email", "### email start ###");
		AdvertisingIdClient.Info adInfo = null;
		String advertisingId = null;
		String version = null;
		// 광고 아이디는 API Level 19 이상에서만 호출
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return;
		}
		// 광고 아이디 수집
		try {
			// getAdvertisingIdInfo blocks until Play services answers; any of the three caught
			// failures leaves adInfo null.
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_Context);
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 해당 앱의 버전을 구해옴
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// When adInfo is null, getId throws NullPointerException, which is caught here and leaves
		// advertisingId null.
		try {
			advertisingId = adInfo.getId(); // 유저 휴대폰의 광고 아이디
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		if ((advertisingId != null) && (version != null)) {
			m_MyJniHelper.ReciveAdId(advertisingId, version);
		}

	}

	/**
	 * Same steps as getAdId, but the result goes to ReciveAdIdNew instead of ReciveAdId.
	 */
	public void getAdId_2() {
		Log.d("email2", "### email start2###");
		AdvertisingIdClient.Info adInfo = null;
		String advertisingId = null;
		String version = null;
		// 광고 아이디는 API Level 19 이상에서만 호출
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Log.d("email2", "### return###");
			return;
		}
		// 광고 아이디 수집
		try {
			adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_Context);
		} catch (GooglePlayServicesNotAvailableException e) {
			e.printStackTrace();
		} catch (GooglePlayServicesRepairableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// 해당 앱의 버전을 구해옴
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		try {
			advertisingId = adInfo.getId(); // 유저 휴대폰의 광고 아이디
		} catch (NullPointerException e) {
			e.printStackTrace();
		}

		if ((advertisingId != null) && (version != null)) {
			Log.d("email2", "### ReciveAdIdNew###");
			m_MyJniHelper.ReciveAdIdNew(advertisingId, version);
		}

	}

	public Activity getAppActivity() {
		return m_Activity;
	}

	// 인앱 리뷰 요청
	public void fnSendMail(String subject, String mailText) {

		// Asks the Play in-app review API for review info asynchronously; the listener below runs
		// once that request finishes.
		ReviewManager manager = ReviewManagerFactory.create(getAppActivity());
		Task<ReviewInfo> request = manager.requestReviewFlow();
		request.addOnCompleteListener(task -> {
			if (task.isSuccessful()) {
				// We can get the ReviewInfo object
				Log.d("GoReview", "GoReview Successful ");
				ReviewInfo reviewInfo = task.getResult();
				// launchReviewFlow returns a task that is not waited on, so fnSetTrueReview
				// reaches the native side as soon as the launch is requested, whether or not the
				// dialog is actually shown.
				manager.launchReviewFlow(getAppActivity(), reviewInfo);
				fnSetTrueReview();
			} else {
				// There was some problem, log or handle the error code.
				Log.d("GoReview", "GoReview Fail ");
			}
		});

	}

	// 문의 메일 보내기
	public void fnContactUs(String subject, String body) {
		// Opens a mail composer addressed to the support address, with subject and body
		// percent-encoded by Uri.encode so characters such as spaces, & or ? cannot break the
		// query; for example "a&b" becomes "a%26b".
		Intent email = new Intent(Intent.ACTION_SENDTO);
		email.setType("text/plain");
		String mailTo = "mailto:help@contact.example";
		Log.d("MailTo", mailTo);
		email.setData(Uri.parse(mailTo + "?&subject=" + Uri.encode(subject) + "&body=" + Uri.encode(body)));
		email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// With no app able to handle the mailto intent, ActivityNotFoundException is swallowed and
		// nothing appears.
		try {
			startActivity(email);
		} catch (ActivityNotFoundException ex) {
		}

	}

	/**
	 * Creates the Admob helper once; later calls return at once. onCreate does not call this, so
	 * until it runs most ad methods below find m_Admob null and do nothing or return false or 0,
	 * though fnNoRewardShow still shows the overlay.
	 */
	void fnAdmobInit() {
		if (null != m_Admob) {
			return;
		}

		m_Admob = new Admob();
		m_Admob.fnCreate(Cocos2dxHelper.getActivity(), this);
	}

	public boolean fnRewardVideoReadyCheck() {
		Log.d("ads", "### ads fnRewardVideoReadyCheck 1 ###");
		if (null != m_Admob) {
			Log.d("ads", "### ads fnRewardVideoReadyCheck 2 ###");
			return m_Admob.fnRewardVideoReadyCheck();
		}

		Log.d("ads", "### ads fnRewardVideoReadyCheck 3 ###");
		return false;
	}

	public void fnRewardVideoShow() {

		// Posting to the main looper with a delay of 0 runs the ad call on the UI thread on the
		// next pass of its queue, whichever thread called this method.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != m_Admob) {
					m_Admob.fnRewardAdsShow();
				}
			}
		}, 0);
	}

	public void fnAdsReadyCheck() {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != m_Admob) {
					m_Admob.fnRewardAdsReadyCheck();
				}
			}
		}, 0);
	}

	public void fnBannerVisible(boolean isVisible) {

		// Because the runnable reads the field and not the argument, a call with true followed
		// quickly by one with false makes both posted runnables apply false.
		m_isBannerVisibleJNI = isVisible;

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != m_Admob) {
					m_Admob.fnBannerVisible(m_isBannerVisibleJNI);
				}
			}
		}, 0);


	}

	public void fnBannerHeight(float bannerHeight) {

		// Heights below 1 are replaced by 50 before being forwarded: 0 and 0.5 both become 50,
		// while 1 and above pass unchanged.
		if (bannerHeight < 1.f) {
			bannerHeight = 50.f;
		}

		Log.d("ads", "### DPI banner height java = " + bannerHeight + " ###");

		if (null != m_MyJniHelper) {
			m_MyJniHelper.fnBannerHeight(bannerHeight);
		}
	}

	public void fnBannerDestroy() {
		Log.d("ads", "### ads Bannerdestroy 1 ###");
		// On the UI thread, destroys the banner, then the no-reward ad, then the resume ad;
		// m_Admob itself is kept, so fnAdmobInit will not build a new one.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				// Destroy the ad views

				Log.d("ads", "### ads Bannerdestroy 2 ###");

				if (null != m_Admob) {
					Log.d("ads", "### ads Bannerdestroy 3 ###");

					m_Admob.fnBannerDestroy();
					m_Admob.fnNoRewardAdsDestroy();
					m_Admob.fnResumeAdsDestroy();
				}
			}
		}, 0);
	}

	public void fnNoRewardShow() {
		Log.d("ads", "### No Reward Show 1 ###");
		// The overlay is shown first through its own post, and the ad is shown 1000 ms later;
		// nothing here hides the overlay again.
		fnProgressVisible(true);
		Log.d("ads", "### No Reward Show 2 ###");
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {

				Log.d("ads", "### No Reward Show 3 ###");
				Log.d("ads", "### No Reward Show 4 ###");
				if (null != m_Admob) {
					Log.d("ads", "### No Reward Show 4 ###");
					m_Admob.fnNoRewardAdsShow();
				}
				Log.d("ads", "### No Reward Show 5 ###");

			}
		}, 1000);

		Log.d("ads", "### No Reward Show 6 ###");

	}

	// android resume When showing Ads
	public void fnResumeShow() {
		// Unlike fnNoRewardShow, the overlay is shown only when the Admob helper exists; the ad
		// call follows 1000 ms later on the UI thread.
		if (null != m_Admob) {
			fnProgressVisible(true);
		}

		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				if (null != m_Admob) {
					m_Admob.fnResumeAdsShow();
				}

			}
		}, 1000);
	}

	/**
	 * Returns 0 when no Admob helper exists; any other value comes from the helper.
	 */
	public int fnRewardLoadingState() {
		if (null != m_Admob) {
			return m_Admob.fnRewardLoadingState();
		}
		return 0;
	}

	public void fnCreateProgress() {
		// Creates each overlay view only once and adds it to the inherited mFrameLayout: a
		// full-screen background image first, then a centred image on top; later calls only reset
		// the progress bar when one exists.
		if (null == m_pProgressBG) {

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			m_pProgressBG = new ImageView(getApplicationContext());
			m_pProgressBG.setLayoutParams(layoutParams);
			// 백 그라운드 이미지 셋팅
			m_pProgressBG.setBackgroundResource(R.drawable.back);

			m_pProgressBG.setVisibility(View.INVISIBLE);
			mFrameLayout.addView(m_pProgressBG);        // 메인 프레임에 뷰를 추가

		}

		if (null == m_pProgress) {

			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER;

			m_pProgress = new ImageView(m_Context);
			m_pProgress.setLayoutParams(layoutParams);
			// 백 그라운드 이미지 셋팅
			m_pProgress.setBackgroundResource(R.mipmap.ad_break);
			m_pProgress.setVisibility(View.INVISIBLE);
			// Both axes are scaled by 1.4375; scaling only changes how the view is drawn, so its
			// wrap_content layout size stays the same.
			m_pProgress.setScaleX(1.4375f);
			m_pProgress.setScaleY(1.4375f);
			mFrameLayout.addView(m_pProgress);

		}

		if (m_pprogressBar != null) {
			m_pprogressBar.bringToFront();
			m_pprogressBar.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Showing rebuilds any missing overlay view, then on the UI thread makes each view visible and
	 * brings it to the front above the game view; hiding only makes views invisible and never
	 * removes them.
	 */
	public void fnProgressVisible(boolean isVisible) {
		if (isVisible) {
			if (null == m_pProgressBG || null == m_pProgress)
				fnCreateProgress();

			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {

					if (null != m_pProgressBG) {
						m_pProgressBG.setVisibility(View.VISIBLE);
						m_pProgressBG.bringToFront();

					}

					if (null != m_pProgress) {
						m_pProgress.setVisibility(View.VISIBLE);
						m_pProgress.bringToFront();
					}

					if (null != m_pprogressBar) {
						m_pprogressBar.setVisibility(View.VISIBLE);
						m_pprogressBar.bringToFront();
					}

				}
			}, 0);
		} else {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					if (null != m_pProgressBG) {
						m_pProgressBG.setVisibility(View.INVISIBLE);
					}

					if (null != m_pProgress) {
						m_pProgress.setVisibility(View.INVISIBLE);
					}

					if (null != m_pprogressBar) {
						m_pprogressBar.setVisibility(View.INVISIBLE);
					}

				}
			}, 0);
		}
	}

	/**
	 * Opens the system Wi-Fi settings screen; the startActivity call is not wrapped in a try.
	 */
	public void fnOpenWifiSetting() {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		startActivity(intent);
	}

	// region 푸시 설정
	public void fnNotificationSetting(String title, String body, String setDate, String type) {
		// Forwards the notification request unchanged to the helper; nothing happens when onCreate
		// returned early and the helper was never built.
		if (null == m_MyNorification) {
			return;
		}

		m_MyNorification.Alarm(title, body, setDate, type);
	}

	public void fnNotificationCancel(String type) {
		if (null == m_MyNorification) {
			return;
		}

		m_MyNorification.AlarmCancel(type);
	}
	// endregion

	public void fnGoogleLogInOut(boolean isLogin) {
		Log.d("google login", "### fnGoogleLogInOut 3 ###");

		if (isLogin == false) {
			Log.d("google login", "### fnGoogleLogInOut 4 ###");
			fnGoogleLogOut();
		} else  // LogIn
		{
			Log.d("google login", "### fnGoogleLogInOut 5 ###");
			fnGoogleLogin();
		}

		Log.d("google login", "### fnGoogleLogInOut 6 ###");
	}

	/**
	 * Any cached account counts as signed in; its scopes are not checked here, so a later snapshot
	 * call can still fail and be reported through handleException.
	 */
	private boolean isSignedIn() {
		return GoogleSignIn.getLastSignedInAccount(this) != null;

	}

	//1. when click Login Button
	public void fnGoogleLogin() {
		// Builds a new client with the games and app folder scopes on each call; the chosen
		// account comes back in onActivityResult under RC_SIGN_IN.
		Log.d("google login", "### fnGoogleLogin 1 ###");
		GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
						.requestScopes(Drive.SCOPE_APPFOLDER)
						.build());
		Intent intent = signInClient.getSignInIntent();
		startActivityForResult(intent, RC_SIGN_IN);

		return;
	}

	// 2. when click LogOut Button
	private void fnGoogleLogOut() {
		// The listener is bound to this activity, so the Tasks API drops it in onStop; the native
		// side is told about the sign-out only when it succeeds.
		Log.d("google login", "signOut()");
		GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
				GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN);
		signInClient.signOut().addOnCompleteListener(this,
				new OnCompleteListener<Void>() {
					@Override
					public void onComplete(com.google.android.gms.tasks.Task<Void> task) {
						if (task.isSuccessful()) {
							Log.d("google login", "signOut(): success");
							AppActivity.fnGoogleSignOut();
						} else {
							Log.d("google login", "signOut(): error");
						}
					}
				}
		);
	}

	/* 3. Auto Login ============================
	 | Silent Sign-in
	 | Uses the last signed in account if it has the needed permissions, otherwise tries a silent sign-in
	 | and falls back to the sign-in intent.
	 */
	public void signInSilently() {
		// Tries sign-in without any UI: a cached account with the games scopes is used directly,
		// otherwise a silent sign-in is attempted, and only when that fails is the interactive
		// screen shown.
		Log.d("google login", "### signInSilently(): start ###");

		GoogleSignInOptions signInOption = GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN;
		GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(this);
		if (GoogleSignIn.hasPermissions(account, signInOption.getScopeArray())) {
			// Already signed in.
			// The signed in account is stored in the 'account' variable.
			Log.d("google login", "### signInSilently(): success Already signed in. ###");

			// onConnected runs first so the snapshot client and popup view are ready before the
			// native side learns of the sign-in and the achievement check starts.
			onConnected(account);
			fnGoogleSignIn();
			fnAchievementCheck();
		} else {
			// Haven't been signed-in before. Try the silent sign-in first.
			GoogleSignInClient signInClient = GoogleSignIn.getClient(this, signInOption);
			signInClient.silentSignIn().addOnCompleteListener(this,
					new OnCompleteListener<GoogleSignInAccount>() {
						@Override
						public void onComplete(com.google.android.gms.tasks.Task<GoogleSignInAccount> task) {
							if (task.isSuccessful()) {
								Log.d("google login", "### signInSilently(): success Already signed in. ###");
								// Already signed in.
								GoogleSignInAccount signedInAccount = task.getResult();
								onConnected(signedInAccount);
								fnGoogleSignIn();
								fnAchievementCheck();
							} else {
								// On failure the interactive sign-in is launched through
								// mGoogleSignInClient, which also asks for the app folder scope;
								// its result arrives in onActivityResult under RC_SIGN_IN.
								Log.d("google login", "### signInSilently(): failure" + task.getException() + " ### ");
								String error_code = Log.getStackTraceString(task.getException()).substring(48, 51);
								Log.d("google login", "### Log.getStackTraceString(task.getException()) = " + error_code + " ###");

								// 자동 로그인 실패시 로그인 화면 호출
								startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
							}
						}
					}
			);
		}
	}

	// Snapshot  Start =================

	public void fnSaveGame(String data) {
		// When no account is cached, the data is dropped and no result is sent to the native side;
		// otherwise the data is kept in m_SaveGame and m_czSaveData and written under the default
		// name.
		if (isSignedIn() == true) {
			Log.d("puzzleaquairum", "### fnSaveGame Start " + data + " result string lenth = " + data.length() + " ###");

			// Save the Game Data
			m_SaveGame.settingSaveData(data);

			// Save the Game Data
			m_czSaveData = data;
			// A null metadata argument makes waitForClosedAndOpen use m_czSaveName as the snapshot
			// name.
			fnSaveSnapshot(null);
		} else {
			Log.d("puzzleaquairum", "### signedin false SaveGame_Write1 ###");
		}
	}

	/**
	 * Chains open, write and commit; a failure at open or at commit calls handleException, which
	 * reports false, and a successful commit reports true.
	 */
	void fnSaveSnapshot(SnapshotMetadata metadata) {
		/*
		 | Writing to a Snapshot
		 | Open the snapshot for read/write access and write the save data once the open task completes.
		 */
		waitForClosedAndOpen(metadata).addOnCompleteListener(new OnCompleteListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
			@Override
			public void onComplete(com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>> task)
			{
				Log.d("puzzleaquairum", "Writing data to snapshot: ");
				// The callback runs later, so sign-in is checked again; if the player signed out
				// meanwhile, the save ends with no result sent.
				if (isSignedIn() == true)
				{
					if (task == null)
					{
						return;
					}
					Log.d("puzzleaquairum", "save DataOrConflict : 1");

					// open 실패일 경우
					try {
						// getResult throws when the open task failed, so this try separates an
						// open failure, reported through handleException, from the success path
						// below.
						task.getResult();
					}
					catch(Exception e)
					{
						handleException(e, "There was a problem opening the snapshot!");
						return;
					}

					// open 성공

					SnapshotsClient.DataOrConflict<Snapshot> result = task.getResult();
					Log.d(TAG, "save DataOrConflict : 2");
					// A conflict still present here is answered with the conflict's snapshot, so
					// the write goes into that snapshot.
					Snapshot snapshot = processOpenDataOrConflict(RC_SAVE_SNAPSHOT, result, 0);

					Log.d(TAG, "save DataOrConflict : 3");
					if (null == snapshot) {
						Log.d(TAG, "snapshotToWrite null ");
						return;
					}

					Log.d(TAG, "Writing data to snapshot: " + snapshot.getMetadata().getUniqueName());

					// Write the new data to the snapshot
					writeSnapshot(snapshot).addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>()
					{
						@Override
						public void onComplete(com.google.android.gms.tasks.Task<SnapshotMetadata> task) {
							// A successful commit reports true through the helper; a failed commit
							// reports false through handleException.
							if (task.isSuccessful()) {
								Log.i(TAG, "Snapshot saved!");
								if (null != m_MyJniHelper) {
									m_MyJniHelper.fnSaveGameResult(true);
								}
							} else {
								handleException(task.getException(), getString(R.string.write_snapshot_error));
							}
						}
					});

				}

			}
		});

	}

	/**
	 * Writes m_czSaveData encoded with the platform default charset, sets a description stamped
	 * with the current time, and hands the snapshot to the coordinator's commitAndClose.
	 */
	private com.google.android.gms.tasks.Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot) {

		Log.d(TAG, "writeSnapshot: " + snapshot.getMetadata().getUniqueName());

		// Set the data payload for the snapshot
		snapshot.getSnapshotContents().writeBytes(m_czSaveData.getBytes());
		Log.d(TAG, "### writeSnapshot : " + m_czSaveData);

		// Create the change operation
		SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
				.setDescription("Modified data at: " + Calendar.getInstance().getTime())
				.build();

		// Commit the operation
		return SnapshotCoordinator.getInstance().
				commitAndClose(m_SnapshotsClient, snapshot, metadataChange);
	}

	// 같은 스냅샷이 닫힐 때까지 기다린 뒤 스냅샷을 연다.
	private com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>> waitForClosedAndOpen(SnapshotMetadata metadata) {
		// *Very* simple helper function which dispatches two other Tasks. openSnapshotTask waits for the closeTask to complete
		// before opening the snapshot. Once it completes, the 'open' task will return the snapshot contents.
		boolean useMetadata = (metadata != null && metadata.getUniqueName() != null);
		if (useMetadata) {
			Log.i(TAG, "Opening snapshot using metadata: " + metadata);
		} else {
			Log.i(TAG, "Opening snapshot using currentSaveName: " + m_czSaveName);
		}

		// Example: with null metadata, or metadata whose unique name is null, the name is
		// m_czSaveName; otherwise it is the metadata's unique name, and the open then uses the
		// metadata itself.
		final String filename = useMetadata ? metadata.getUniqueName() : m_czSaveName;

		// continueWithTask runs after the wait finishes whether it succeeded or failed, and the
		// continuation ignores that result, so a failed wait is only logged and the open still
		// goes ahead.
		return SnapshotCoordinator.getInstance().waitForClosed(filename)
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {
						Log.w(TAG, "There was a problem waiting for the file to close!", e);
						Log.d(TAG, "Opening snapshot using onFailure: ");

					}
				})
				.continueWithTask(new Continuation<Result, com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
					@Override
					public com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>>
					then(com.google.android.gms.tasks.Task<Result> task) throws Exception {

						// Here we intentionally ignore the result of the task
						// Once the promise is fulfilled, open the snapshot
						com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>> openTask = useMetadata ?
								SnapshotCoordinator.getInstance().open(m_SnapshotsClient, metadata) :
								SnapshotCoordinator.getInstance().open(m_SnapshotsClient, filename, true);

						// Without metadata the open is made by name with true as its third
						// argument.
						Log.d(TAG, "Opening snapshot using onFailure: 2 ");

						// Callers see the open's own failure after this listener logs it, and report it
						// themselves. A conflict is first resolved with the server's snapshot, so callers
						// get the resolved snapshot or the resolution's failure.
						return openTask.addOnFailureListener(new OnFailureListener() {
							@Override
							public void onFailure(Exception e) {
								Log.w(TAG, useMetadata ? getString(R.string.error_opening_metadata) : getString(R.string.error_opening_filename), e);

								Log.d(TAG, "Opening snapshot using onFailure: 3");

							}
						}).continueWithTask(new Continuation<SnapshotsClient.DataOrConflict<Snapshot>, com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>>>() {
							@Override
							public com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>>
							then(com.google.android.gms.tasks.Task<SnapshotsClient.DataOrConflict<Snapshot>> task) throws Exception {
								// This continuation also runs when the open failed, so
								// isSuccessful is checked before getResult, which would throw on a
								// failed task.
								if (!task.isSuccessful() || !task.getResult().isConflict()) {
									return task;
								}
								SnapshotsClient.SnapshotConflict conflict = task.getResult().getConflict();
								return SnapshotCoordinator.getInstance().resolveConflict(m_SnapshotsClient, conflict.getConflictId(), conflict.getSnapshot());
							}
						});
					}
				});
	}

	// The result of an open operation can be either data or a conflict; a conflict left after waitForClosedAndOpen's resolution uses the conflicting server snapshot
	Snapshot processOpenDataOrConflict(
			int requestCode,
			SnapshotsClient.DataOrConflict<Snapshot> snapshotDataOrConflict,
			int retryCount) {

		// Returns the opened data when there is no conflict and the conflicting snapshot
		// otherwise; callers still check for null.
		if (!snapshotDataOrConflict.isConflict()) {
			// There was no conflict, so return the result of the source.
			return snapshotDataOrConflict.getData();
		}

		Log.d("PuzzleAquarium","processOpenDataOrConflict : Conflict Return");

		return snapshotDataOrConflict.getConflict().getSnapshot();
	}

	/**
	 * Any failure during a save, whether at open or at commit, ends here and is reported to the
	 * native side as false.
	 */
	private void handleException(Exception e, String details) {

		if (null != m_MyJniHelper) {
			m_MyJniHelper.fnSaveGameResult(false);
		}
	}

	// region  로드 파트
	void fnLoadGameData(SnapshotMetadata metadata) {
		// Opens the snapshot named by the metadata, or m_czSaveName when it has none, rebuilds
		// m_SaveGame from its unique name and bytes, then discards the snapshot without
		// committing; an open failure is reported through handleExceptionLoad.
		waitForClosedAndOpen(metadata)
				.addOnFailureListener(new OnFailureListener() {
					@Override
					public void onFailure(Exception e) {

						handleExceptionLoad(e, "There was a problem discarding the snapshot!");
						e.printStackTrace();
						Log.d("PuzzleAquarium", "### loadFromSnapshot onFailure: 1 = " + e.toString() + " ###");
					}
				})
				.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
					@Override
					public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {

						Snapshot snapshot = processOpenDataOrConflict(RC_LOAD_SNAPSHOT, result, 0);

						Log.d(TAG, "waitForClosedAndOpen onSuccess: 1 ");
						// With a null snapshot the method returns before discarding, since there
						// is nothing to close.
						if (snapshot == null) {
							Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.");
							return;
						} else {
							try {
								// If reading the contents throws IOException, m_SaveGame keeps its
								// previous value, and the snapshot is still discarded below.
								m_SaveGame = new SaveGame(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());

								Log.i(TAG, "Snapshot loaded." + snapshot.getMetadata().getUniqueName());
								Log.i(TAG, "Snapshot loaded = " + snapshot.getSnapshotContents().readFully());

							} catch (IOException e) {
								Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
							}
						}

						// Dispose of the Snapshot.
						SnapshotCoordinator.getInstance().discardAndClose(m_SnapshotsClient, snapshot)
								.addOnFailureListener(new OnFailureListener() {
									// A failed discard is reported as a load failure even when the
									// data was already read into m_SaveGame.
									@Override
									public void onFailure(Exception e) {
										handleExceptionLoad(e, "There was a problem discarding the snapshot!");
										Log.d(TAG, "waitForClosedAndOpen onFailure: 2 ");
									}
								});

					}
				});
		// end region

	}


	/**
	 * Load failures, whether at open or at discard, are reported to the native side through
	 * fnCLoudLoadFail.
	 */
	private void handleExceptionLoad(Exception e, String details) {


		if (null != m_MyJniHelper) {
			m_MyJniHelper.fnCLoudLoadFail(false);
		}
	}


	/**
	 * false signs out; true stores the metadata and sets m_isLoginAndLoad before launching
	 * sign-in, so the load only starts once onActivityResult sees a successful RC_SIGN_IN result.
	 */
	public void fnGoogleLoginOutAndLoadCloud(SnapshotMetadata metadata, boolean isLogIn) {

		if (isLogIn == false) {

			fnGoogleLogOut();
		} else  // LogIn
		{
			// The next successful RC_SIGN_IN result clears this flag and runs the cloud load with
			// the stored metadata.
			m_isLoginAndLoad = true;
			m_SnapShotMetaData = metadata;
			// Create the client used to sign in to Google services.
			GoogleSignInClient signInClient = GoogleSignIn.getClient(this,
					new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
							.requestScopes(Drive.SCOPE_APPFOLDER)
							.build());
			Intent intent = signInClient.getSignInIntent();
			startActivityForResult(intent, RC_SIGN_IN);
		}

	}

	// endregion

	// Gets the achievements Intent from the API and launches the achievements UI
	public void fnAchievementShow()
	{
		// Gets the achievements intent for the cached account and opens it; results come back
		// under RC_ACHIEVEMENT_UI. With no cached account nothing is shown.
		Log.d("Achievement", "## fnAchievementShow Start ###");
		if (isSignedIn() == true) {
			Log.d("Achievement", "## fnAchievementShow isSignedIn true ###");
			Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.getAchievementsIntent()
					.addOnFailureListener(new OnFailureListener() {
						@Override
						public void onFailure(Exception e) {
							Log.d("Achievement", "### fnAchievementShow onFailure = " + e + " ###");
						}
					})
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							Log.d("Achievement", "### fnAchievementShow onSuccess ###");
							startActivityForResult(intent, RC_ACHIEVEMENT_UI);
						}
					});
		} else {
			Log.d("Achievement", "## fnAchievementShow isSignedIn false ###");

		}
	}

	/**
	 * The unlock is sent without waiting for its outcome; with no cached account it is skipped
	 * silently.
	 */
	public void fnAchievementUnlock(String achievementId) {
		if (isSignedIn() == true) {
			Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.unlock(achievementId);
		}
	}

	public void fnAchievementCheck() {
		if (isSignedIn() == true) {
			Log.d("achievement", "### fnAchievementCheck IN ###");

			// load(true) asks for a fresh copy from the server instead of cached data; only the
			// success path has a listener.
			Games.getAchievementsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.load(true).addOnSuccessListener(new OnSuccessListener<AnnotatedData<AchievementBuffer>>() {
				@Override
				public void onSuccess(AnnotatedData<AchievementBuffer> achievementBufferAnnotatedData) {
					Iterator<Achievement> it = achievementBufferAnnotatedData.get().iterator();
					Achievement achievement;
					String achievementsTure = "";

					Log.d("achievement", "### fnAchievementCheck 1 ###");


					// 달성한 업적 아이디를 '#' 으로 이어 붙임
					while (it.hasNext()) {
						achievement = it.next();
						Log.d("Achievement", "### Achievement ID = " + achievement.getAchievementId() + " achievement.getState() = " + achievement.getState() + " ###");

						// For unlocked ids "a1" and "b2" the result is "a1#b2#", with a trailing
						// separator. With none unlocked it is an empty string.
						if (achievement.getState() == Achievement.STATE_UNLOCKED) {
							achievementsTure += achievement.getAchievementId();
							achievementsTure += "#";
						}
					}

					// The buffer is released after the loop and before the string is passed on, so
					// no Achievement object from it is used afterwards.
					achievementBufferAnnotatedData.get().release();
					m_MyJniHelper.fnAchievementCheck(achievementsTure);

					Log.d("achievement", "### fnAchievementCheck 2 ###");


				}
			});
		}

	}

	/**
	 * Opens the list of all leaderboards; results come back under RC_LEADERBOARD_UI. A failure to
	 * get the intent is not handled.
	 */
	public void fnLeaderboardShow() {
		if (isSignedIn() == true) {

			Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.getAllLeaderboardsIntent()
					.addOnSuccessListener(new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							startActivityForResult(intent, RC_LEADERBOARD_UI);
						}
					});
		}
	}

	/**
	 * The score is submitted without waiting for its outcome; with no cached account it is
	 * skipped.
	 */
	public void fnLeaderboardUpdate(String leaderboardId, int nScore) {
		if (isSignedIn() == true) {

			Log.d("Leaderboard", "### Leaderboard ID = " + leaderboardId + ", nScore = " + nScore + " ###");

			Games.getLeaderboardsClient(this, GoogleSignIn.getLastSignedInAccount(this))
					.submitScore(leaderboardId, nScore);

		}
	}

	// Receive the result from the sign-in Intent
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Handles results from the sign-in, achievements and leaderboard screens; any other
		// request code goes straight to the base class.
		Log.d("google login", "### onActivityResult(): Call " + requestCode + " ###");
		if (requestCode == RC_SIGN_IN) {
			Log.d("google login", "### onActivityResult RC_SIGN_IN 1 ###");
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(intent);
			// On success, onConnected, the native sign-in call and the achievement check run in
			// that order, then the pending cloud load if one was requested.
			if (result != null && result.isSuccess()) {

				GoogleSignInAccount account = result.getSignInAccount();

				Log.d("google login", "### onActivityResult()2: success ###");
				Log.d("google login", "### onActivityResult()2: account = " + account.getId() + " ###");

				Log.d("google login", "### onActivityResult RC_SIGN_IN 2 ###");
				onConnected(account);
				fnGoogleSignIn();
				fnAchievementCheck();

				// The flag is cleared before the load starts, so a later sign-in will not repeat
				// it unless fnGoogleLoginOutAndLoadCloud sets it again.
				if (m_isLoginAndLoad) {
					m_isLoginAndLoad = false;

					// Runs the same open, read and discard steps as fnLoadGameData, using the
					// metadata stored by fnGoogleLoginOutAndLoadCloud.
					waitForClosedAndOpen(m_SnapShotMetaData)
							.addOnFailureListener(new OnFailureListener() {
								@Override
								public void onFailure(Exception e) {

									handleExceptionLoad(e, "There was a problem discarding the snapshot!");
									e.printStackTrace();
									Log.d("PuzzleAquarium", "### loadFromSnapshot onFailure: 1 = " + e.toString() + " ###");
								}
							})
							.addOnSuccessListener(new OnSuccessListener<SnapshotsClient.DataOrConflict<Snapshot>>() {
								@Override
								public void onSuccess(SnapshotsClient.DataOrConflict<Snapshot> result) {

									Snapshot snapshot = processOpenDataOrConflict(RC_LOAD_SNAPSHOT, result, 0);

									Log.d(TAG, "waitForClosedAndOpen onSuccess: 1 ");
									if (snapshot == null) {
										Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.");
										return;
									} else {
										try {
											m_SaveGame = new SaveGame(snapshot.getMetadata().getUniqueName(), snapshot.getSnapshotContents().readFully());

											Log.i(TAG, "Snapshot loaded." + snapshot.getMetadata().getUniqueName());
											Log.i(TAG, "Snapshot loaded = " + snapshot.getSnapshotContents().readFully());

										} catch (IOException e) {
											Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
										}
									}

									// Dispose of the Snapshot.
									SnapshotCoordinator.getInstance().discardAndClose(m_SnapshotsClient, snapshot)
											.addOnFailureListener(new OnFailureListener() {
												@Override
												public void onFailure(Exception e) {
													handleExceptionLoad(e, "There was a problem discarding the snapshot!");
													Log.d(TAG, "waitForClosedAndOpen onFailure: 2 ");
												}
											});

								}
							});

					// end region 로드 부분
				}


				// Reads the account a second time through the task API and calls onConnected
				// again; an ApiException here is only logged and does not undo the sign-in above.
				com.google.android.gms.tasks.Task<GoogleSignInAccount> task =
						GoogleSignIn.getSignedInAccountFromIntent(intent);

				try {
					Log.d("google login", "### onActivityResult RC_SIGN_IN 4 ###");
					GoogleSignInAccount account1 = task.getResult(ApiException.class);
					onConnected(account1);
					Log.d("google login", "### onActivityResult(): success");
					Log.d("google login", "### onActivityResult(): account = " + account1.getId() + " ###");
					Log.d("google login", "### onActivityResult(): account = " + account1.getDisplayName() + " ###");
				} catch (ApiException apiException) {
					Log.d("google login", "### onActivityResult RC_SIGN_IN 5 ###");
					Log.d("google login", "### onActivityResult(): failure = " +  resultCode + " message = " + apiException.getMessage() + " ###");
				}

				Log.d("google login", "### onActivityResult RC_SIGN_IN 6 ###");

			} else {
				// A null or failed result tells the native side the player is signed out, and the
				// early return means the base class does not get this result.
				Log.d("google login", "### onActivityResult RC_SIGN_IN 3 ###");

				fnGoogleSignOut();
				return;
			}
		} else if (requestCode == RC_ACHIEVEMENT_UI) {
			Log.d("Achievement", "## fnAchievementShow requestCode = " + requestCode + "  ###");
			// The native side is told the player is signed out.
			if ( resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
			{
				fnGoogleSignOut();
			}
		}
		else if (requestCode == RC_LEADERBOARD_UI) {

			// As with the achievements screen, a reconnect-required result is reported to the
			// native side as a sign-out.
			if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED)
			{
				fnGoogleSignOut();
			}
		}

		// Every path except a failed sign-in reaches the base class here.
		super.onActivityResult(requestCode, resultCode, intent);
	}


	/**
	 * Points game popups at the inherited mFrameLayout, aligned to the top, and stores the
	 * snapshot client; it must run before any save or load, which otherwise pass a null client to
	 * the coordinator.
	 */
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		Log.d("google login", "### onConnected in ###");

		// Update the UI after signin.
		Games.getGamesClient(this, googleSignInAccount).setViewForPopups(mFrameLayout);
		Games.getGamesClient(this, googleSignInAccount).setGravityForPopups(Gravity.TOP);

		m_SnapshotsClient = Games.getSnapshotsClient(this, googleSignInAccount);

	}

	/**
	 * Creates the Firebase helper once; later calls return at once.
	 */
	public void fnFirebaseInit() {
		if (null != m_FireBase) {
			return;
		}
		m_FireBase = new FireBase();
		m_FireBase.fnCreate(this);
	}

	/**
	 * Passes the event kind and up to three key/value pairs to the helper unchanged; without the
	 * helper the event is dropped.
	 */
	public void fnFirebaseLog(String strKind, String key01, String value01, String key02, String value02, String key03, String value03) {
		if (null != m_FireBase) {
			m_FireBase.FirebaseAnalyticsSendLog(strKind, key01, value01, key02, value02, key03, value03);
		}

	}

	/**
	 * Creates the Facebook helper once; later calls return at once.
	 */
	public void fnFaceBookInit() {
		if (null != m_FaceBook) {
			return;
		}
		Log.d("facebook", "### AppActivity facebook init 1 ###");

		m_FaceBook = new FaceBook();
		Log.d("facebook", "### AppActivity facebook init 2 ###");

		m_FaceBook.fnCreate(this);

		Log.d("facebook", "### AppActivity facebook init 3 ###");

	}

	/**
	 * Forwards the level string unchanged; without the helper nothing is logged.
	 */
	public void fnFaceBookAchieveLevelEvent(String level) {

		if (null != m_FaceBook) {
			Log.d("facebook", "### AppActivity fnFaceBookAchieveLevelEvent 1 ###");

			m_FaceBook.logAchieveLevelEvent(level);

			Log.d("facebook", "### AppActivity fnFaceBookAchieveLevelEvent 2 ###");

		}

	}

	void fnAppsFlyerInit() {
	}

	/**
	 * Opens the store page for the app; because the start goes through the application context,
	 * FLAG_ACTIVITY_NEW_TASK is required, and any exception is swallowed.
	 */
	public void fnReviewGo() {
		// Attempt to start an activity that can handle the Intent.
		try
		{
			// Create a string for the app's page in the Google Play store.
			String google_play_url_string = "https://play.google.com/store/apps/details?id=com.pivotgames.puzzleaquarium2.gp";
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(google_play_url_string));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			m_Context.startActivity(intent);
		}
		catch(Exception e){
			return;
		}
	}

	// 전체 메모리 크기 (GB 단위)
	public int fnGetMemorySizeInBytes() {

		// totalMem is in bytes and is divided by 1,000,000,000 with truncation: 3,800,000,000
		// gives 3, 1,073,741,824 gives 1, and anything below 1,000,000,000 gives 0.
		ActivityManager actManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		actManager.getMemoryInfo(memInfo);

		return (int) (memInfo.totalMem / 1000000000);
	}

	/**
	 * Returns the country code of the default locale, read on each call.
	 */
	public String fnCurrenttCountry() {

		Locale sysloc = Locale.getDefault();

		return sysloc.getCountry();
	}

	/**
	 * Both sound methods do nothing when onCreate returned early and m_MySound was never built.
	 */
	public void fnSoundLoad() {
		if (m_MySound != null) {
			m_MySound.fnSoundLoad();
		}
	}

	public void fnSoundPlay(String path, float soundVol) {
		if (m_MySound != null) {
			m_MySound.fnPlaySound(path, soundVol);
		}
	}

	/**
	 * Forwards the sound flag only once fnAdmobInit has built the helper.
	 */
	public void fnADMobSoundControll(boolean isSound) {
		if (null != m_Admob) {
			m_Admob.fnSoundControll(isSound);
		}
	}

	/**
	 * Implemented on the native side: fnGoogleSignIn follows each successful sign-in path,
	 * fnGoogleSignOut follows a successful sign-out, a failed sign-in or a reconnect-required
	 * result, and fnSetTrueReview follows a launched review flow.
	 */
	public static native void fnGoogleSignIn();
	public static native void fnGoogleSignOut();
	public static native void fnSetTrueReview();

}
