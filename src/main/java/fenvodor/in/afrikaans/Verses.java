/*
 * Shows the verses of one chapter of one book, chosen by the "Book", "Chap" and "hierDie" extras
 * of the starting intent, and lets the reader navigate, mark, bookmark, annotate, share, search
 * and listen. onCreate reads display and ad preferences, builds the list with a header row and a
 * loading overlay, and starts loader 0. That loader's cursor comes from the content URI in
 * onCreateLoader and reaches the list through onLoadFinished. Mark and bookmark actions change
 * rows through BibleDatabase, then restart loader 0 so the list shows the new state. Navigation
 * opens a fresh instance of this activity for the neighbouring chapter, and the speech engine is
 * rebuilt in onResume and released in onDestroy along with the database.
 */
package fenvodor.in.afrikaans;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.SearchView;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeBannerAd;
import com.facebook.share.model.ShareLinkContent;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.List;

// It displays list of Verses from a specific book and chapter number

public class Verses extends AppCompatActivity implements SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Holds a header row at position 0 ahead of the verse rows, so list positions run one ahead of
	 * the verse rows beneath them.
	 */
	ListView verseList;
	VerseCursorAdapter verseAdapter;
	BibleDatabase bibleDb;
	SharedPreferences prefs;
	Integer bookNumber;
	Integer chapterNumber;
	/**
	 * Zero when the intent has no "Ver" extra; a non-zero value scrolls to that verse after the
	 * first load and makes back simply finish.
	 */
	Integer verseNumber;
	/**
	 * Number of chapters in the current book, from the "hierDie" extra; reaching it sends next
	 * into the following book.
	 */
	Integer chapterCount;
	Integer dbBookNumber;
	/**
	 * From the "Daily" extra. Any non-zero value makes chapter navigation finish this activity and
	 * makes back go to Chapters, while exactly 1 also saves the location and cancels notification
	 * 3010 in onCreate.
	 */
	Integer dailyFlag;
	String bookName;
	String lastSaved;
	String translation;
	String ttsLanguage;
	TextToSpeech tts;
	/**
	 * Must be true, with searching false, before speakVerse or speakChapter will queue any speech.
	 */
	boolean ttsEnabled;
	/**
	 * Set true by onQueryTextChange; while it is true, speakVerse and speakChapter queue nothing.
	 */
	boolean searching;
	boolean showComments;
	boolean showNotes;
	boolean noBanner;
	public Context appContext;
	/**
	 * Speech rate and pitch, both computed in onResume from the audio preferences.
	 */
	double audioSpeed;
	double audioPitch;
	/**
	 * Zero when never saved, which gives the header its 34 sp default size.
	 */
	int fontSize;
	/**
	 * Highest book number; when never saved it reads 0, and next then stops at the last chapter of
	 * every book.
	 */
	int bookTotal;
	int colorPrimary;
	int colorWhite;
	int colorYellow;
	int colorMark;
	int colorSoft;
	int colorBlack;
	int colorSoftGray;
	/**
	 * Night-mode setting handed to AppCompatDelegate in onCreate.
	 */
	int modType;
	/**
	 * A value of 1 tries the Facebook native banner first and 2 goes straight to the AdMob native
	 * ad; any other value loads no ad.
	 */
	int nativeOrder;
	SharedPreferences audioPrefs;
	private SearchView searchView;
	private MenuItem searchMenuItem;

	TextView verseIdView;
	TextView verseNumberView;
	TextView verseTextView;
	TextView titleView;
	LinearLayout footerLayout;
	LinearLayout contentLayout;
	LinearLayout nativeAdLayout;
	LinearLayout adLayout;

	NativeBannerAd nativeBannerAd;

	/**
	 * These three dialogs hold this activity and are built once by the field initialisers, before
	 * onCreate runs.
	 */
	FontSizeDialog textSizeDialog = new FontSizeDialog(Verses.this);
	ChapterMenu chapterDialog = new ChapterMenu(Verses.this);
	NotesDialog notesDialog = new NotesDialog(Verses.this);
	AdController analytics;
	/**
	 * The colour sheet opened by showColorSheet and dismissed by gegaAn; it stays null until a
	 * sheet is first shown.
	 */
	private BottomSheetDialog bottomSheet;
	/**
	 * Together with noBanner, this flag stops every ad load and hides the footer.
	 */
	private boolean adFree;
	RelativeLayout loadingLayout;
	ImageView prevIcon;
	ImageView nextIcon;
	ImageView soundIcon;
	ImageView textIcon;
	ImageView notesIcon;
	ImageView commentsIcon;
	LinearLayout menuTop;
	AppHelper appHelper;

	/**
	 * Cursor columns read by the adapter; each is bound to the view id at the same index of
	 * viewIds, so the two arrays must stay in step.
	 */
	String[] projection =
			new String[]{
					"_id",
					"numero",
					"texto",
					"mark",
					"bis"
			};

	/**
	 * Targets for projection, paired by index. The first column fills skuldofFer, the hidden id
	 * that the context menu and mark actions read back.
	 */
	int[] viewIds = new int[]{fenvodor.in.afrikaans.R.id.skuldofFer, fenvodor.in.afrikaans.R.id.ver_numero, fenvodor.in.afrikaans.R.id.ver_texto, fenvodor.in.afrikaans.R.id.ver_mark, fenvodor.in.afrikaans.R.id.ver_bis};

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(fenvodor.in.afrikaans.R.layout.verses);

		// Preferences and the AdMob loader use this application-wide context rather than the
		// activity.
		appContext = Bible.getInstance();

		// Set up the toolbar
		ActionBar actionBar = this.getSupportActionBar();
		appHelper = new AppHelper();
		analytics = new AdController();

		// Hook up menu
		menuTop = (LinearLayout) this.findViewById(fenvodor.in.afrikaans.R.id.menuTop);
		adLayout = (LinearLayout) this.findViewById(fenvodor.in.afrikaans.R.id.adLayout);

		appHelper.countClickAndShowAd(this);

		// titleView is assigned only inside this block, as part of a custom toolbar view that
		// takes clicks.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setDisplayShowTitleEnabled(false);

			LayoutInflater mInflater = LayoutInflater.from(this);
			View mCustomView = mInflater.inflate(fenvodor.in.afrikaans.R.layout.toolbar, null);
			titleView = (TextView) mCustomView.findViewById(fenvodor.in.afrikaans.R.id.toolbar_title);

			actionBar.setCustomView(mCustomView);
			actionBar.setDisplayShowCustomEnabled(true);
		}

		// Load preferences
		prefs = appContext.getSharedPreferences("BiblePreferences",
				Context.MODE_PRIVATE);

		// The stored translation is also passed to decryptRc4 when navigateChapter reads the name
		// of a neighbouring book.
		translation = prefs.getString("oorgeBly", "DEFAULT");
		fontSize = prefs.getInt("fontSize", 0);
		bookTotal = prefs.getInt("bookTotal", 0);
		showComments = prefs.getBoolean("showComments", true);
		showNotes = prefs.getBoolean("showNotes", true);
		noBanner = prefs.getBoolean("noBanner", false);

		modType = prefs.getInt("modType", AppCompatDelegate.MODE_NIGHT_NO);
		adFree = prefs.getBoolean("bedRywesed", false);

		// Facebook first?
		nativeOrder = prefs.getInt("natives", Integer.parseInt(getString(fenvodor.in.afrikaans.R.string.native_order)));
		// Ads load only with a network connection and when neither noBanner nor the paid flag is
		// set. nativeOrder 1 tries Facebook first, which falls back to AdMob itself; 2 goes
		// straight to AdMob.
		if (appHelper.isNetworkConnected() && !noBanner && !adFree) {
			if (nativeOrder == 1) {
				loadFacebookAd();
			} else if (nativeOrder == 2) {
				loadNativeAd();
			}
		}

		// Smaller footer if no banner
		if (noBanner || adFree) {
			// With the footer gone, the content padding is zeroed to match.
			footerLayout = (LinearLayout) findViewById(fenvodor.in.afrikaans.R.id.footer);
			footerLayout.setVisibility(View.GONE);
			contentLayout = (LinearLayout) findViewById(fenvodor.in.afrikaans.R.id.contenido);
			contentLayout.setPadding(0, 0, 0, 0);
		}

		// Screen tracking
		Tracker tracker = analytics.tracker;
		// The controller may hold no tracker, and screen tracking is skipped then.
		if (tracker != null)
			tracker.f("Verses");

		// Set up textviews
		verseIdView = (TextView) findViewById(fenvodor.in.afrikaans.R.id.skuldofFer);
		verseNumberView = (TextView) findViewById(fenvodor.in.afrikaans.R.id.ver_numero);
		verseTextView = (TextView) findViewById(fenvodor.in.afrikaans.R.id.ver_texto);

		// Colours are resolved once here. colorWhite later tells unmarked rows apart in the
		// context menu and is the fallback colour in gegaAn.
		colorWhite = getResources().getColor(fenvodor.in.afrikaans.R.color.colorWhite);
		colorBlack = getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack);
		colorMark = getResources().getColor(fenvodor.in.afrikaans.R.color.colorMark);
		colorSoft = getResources().getColor(fenvodor.in.afrikaans.R.color.colorSoft);
		colorSoftGray = getResources().getColor(fenvodor.in.afrikaans.R.color.colorSoftGray);
		colorPrimary = getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary);
		colorYellow = getResources().getColor(fenvodor.in.afrikaans.R.color.colorYellow);

		// Light mode is the default when modType was never saved.
		AppCompatDelegate.setDefaultNightMode(modType);

		final Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Bundle.getInt yields 0 for a missing key, so an absent "Ver" or "Daily" extra reads
			// as 0 in the checks below.
			bookNumber = extras.getInt("Book");
			chapterNumber = extras.getInt("Chap");
			verseNumber = extras.getInt("Ver");
			chapterCount = extras.getInt("hierDie");
			bookName = extras.getString("BookName");
			dailyFlag = extras.getInt("Daily");

			// Only a value of exactly 1 saves the location and clears the notification, and
			// analytics starts only with a network connection.
			if (dailyFlag == 1) {
				if (appHelper.isNetworkConnected())
					analytics.initialize();

				// Remember book and chapter
				SharedPreferences.Editor editor = prefs.edit();
				// The chapter is stored as a string under "last" plus the book name, the same key
				// that navigateChapter writes.
				editor.putString("last" + bookName, String.valueOf(chapterNumber));
				editor.putInt("lastBook", bookNumber);
				editor.apply();

				NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
				if (manager != null) {
					manager.cancel(3010); // hide notification
				}
			}

			// From menu? add extra last preference
			lastSaved = prefs.getString("last" + bookName, null); // null if not set

			// Lookup the <ListView> element within the XML layout, this is our verses
			verseList = (ListView) findViewById(android.R.id.list);
			verseList.setTextFilterEnabled(true);

			// Set loading indicator
			loadingLayout = new RelativeLayout(this);
			// A white overlay with a centred 100 by 100 spinner covers the content until
			// onLoadFinished hides it.
			loadingLayout.setBackgroundColor(getResources().getColor(fenvodor.in.afrikaans.R.color.colorWhite));
			ProgressBar spinner = new ProgressBar(this, null, android.R.attr.progressBarStyleLarge);
			spinner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			spinner.setIndeterminate(true);
			// The spinner also serves as the list's empty view.
			verseList.setEmptyView(spinner);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
			params.addRule(RelativeLayout.CENTER_IN_PARENT);
			loadingLayout.addView(spinner, params);
			((ViewGroup) this.findViewById(android.R.id.content)).addView(loadingLayout);

			// Init cursor loader
			this.getSupportLoaderManager().initLoader(0, null, this);

			// Instance of our database access
			bibleDb = new BibleDatabase(this);
			// Paired with release in onDestroy.
			bibleDb.acquire();
			titleView.setText(bookName + " " + chapterNumber);

			dbBookNumber = bibleDb.getBookNumber(bookNumber);

			// Add header for tracking clicks to TTS
			LinearLayout headerLayout = new LinearLayout(this);
			headerLayout.setOrientation(LinearLayout.VERTICAL);
			TextView headerText = new TextView(this);
			headerText.setText(bookName + " " + chapterNumber);
			// With a saved font size the header is 13 larger, so 18 gives 31; an unset value of 0
			// gives 34. setTextSize reads these numbers as sp.
			headerText.setTextSize((fontSize > 0) ? fontSize + 13 : 34);
			headerText.setTextColor(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
			headerText.setPadding(appHelper.dpToPx(15), appHelper.dpToPx(15), 0, appHelper.dpToPx(15));
			headerText.setGravity(Gravity.START);
			// A fresh LinearLayout usually has no layout params, so the else branch builds them; a
			// ListView header row takes AbsListView.LayoutParams.
			AbsListView.LayoutParams headerParams = (AbsListView.LayoutParams) headerLayout.getLayoutParams();

			if (headerParams != null) {
				headerParams.width = AbsListView.LayoutParams.MATCH_PARENT;
				headerParams.height = AbsListView.LayoutParams.WRAP_CONTENT;
			} else {
				headerParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
			}
			headerLayout.setPadding(0, appHelper.dpToPx(10), 0, 0);
			headerLayout.setLayoutParams(headerParams);
			headerLayout.addView(headerText);

			// Passing false makes the header unselectable, yet it still occupies position 0, so
			// verse rows start at list position 1.
			verseList.addHeaderView(headerLayout, null, false);
			// Taps on the header text go to HeaderClickListener, because the unselectable header
			// row fires no item click.
			headerText.setOnClickListener(new HeaderClickListener(this));

			// The cursor starts as null and arrives through onLoadFinished. Flags 0 turn off the
			// adapter's own requery and content observer, leaving refresh to loader 0.
			verseAdapter = new VerseListAdapter(this, this, fenvodor.in.afrikaans.R.layout.list_verses, null, projection, viewIds, 0);

			// Hook up our adapter to our ListView
			verseList.setAdapter(verseAdapter);

			// Hook up chapter menu
			prevIcon = (ImageView) findViewById(fenvodor.in.afrikaans.R.id.prev);
			nextIcon = (ImageView) findViewById(fenvodor.in.afrikaans.R.id.next);

			// change color if reaching book or bible limits
			if (bookNumber == 1 && chapterNumber.equals(1)) {
				// Greyed only at chapter 1 of book 1, the point where navigateChapter returns
				// without moving.
				prevIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorGray));
			} else {
				prevIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
			}

			// Greyed at the last chapter of book bookTotal. chapterNumber and chapterCount are
			// both Integer, so equals compares their values, not their identities.
			if (bookNumber == bookTotal && chapterNumber.equals(chapterCount)) {
				nextIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorGray));
			} else {
				nextIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
			}

			prevIcon.setOnClickListener(new PrevClickListener(this));

			nextIcon.setOnClickListener(new NextClickListener(this));

			// Sound button
			soundIcon = (ImageView) findViewById(fenvodor.in.afrikaans.R.id.sound);
			soundIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));

			soundIcon.setOnClickListener(new SoundClickListener(this));

			// Comments button
			commentsIcon = (ImageView) findViewById(fenvodor.in.afrikaans.R.id.comments);

			// A resource value of "0" removes the comments button. Otherwise its tint shows the
			// saved showComments state: primary for on, black for off.
			if (getResources().getString(fenvodor.in.afrikaans.R.string.commentaries).equals("0")) {
				commentsIcon.setVisibility(View.GONE);
			} else {
				if (showComments)
					commentsIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
				else
					commentsIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack));

				commentsIcon.setOnClickListener(new CommentsClickListener(this));
			}

			// Notes button
			notesIcon = (ImageView) findViewById(fenvodor.in.afrikaans.R.id.notes);

			// Same rule as comments: a "0" resource hides the button, otherwise the tint follows
			// showNotes.
			if (getResources().getString(fenvodor.in.afrikaans.R.string.notary).equals("0")) {
				notesIcon.setVisibility(View.GONE);
			} else {
				if (showNotes)
					notesIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
				else
					notesIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack));

				notesIcon.setOnClickListener(new NotesClickListener(this));
			}

			// Text button
			textIcon = (ImageView) findViewById(fenvodor.in.afrikaans.R.id.text);
			textIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));

			textIcon.setOnClickListener(new FontClickListener(this));

			// Register what view requires a context menu, the verse for example
			this.registerForContextMenu(verseList);

			// Item clicks on verse rows go to VerseItemClickListener, while registerForContextMenu
			// above makes a long press build the menu in onCreateContextMenu.
			verseList.setOnItemClickListener(new VerseItemClickListener(this));
		}

		// Supplies the query that the filter started in onQueryTextChange runs against the verses.
		verseAdapter.setFilterQueryProvider(new VerseFilterProvider(this));

		// Title click
		titleView.setOnClickListener(new TitleClickListener(this));

		verseList.setOnTouchListener(new VerseSwipeListener(this, this));
	}

	/**
	 * Falls back to loadNativeAd when the Facebook app is not installed. Otherwise the ad is
	 * requested, and its outcome goes to FacebookNativeAdListener.
	 */
	final void loadFacebookAd() {
		// Check Facebook app installed? If so, load Facebook ad
		boolean hasFacebookApp = appHelper.isFacebookInstalled();
		// Instantiate a NativeBannerAd object.
		if (hasFacebookApp) {
			nativeBannerAd = new NativeBannerAd(this, getString(fenvodor.in.afrikaans.R.string.fb_native));
			nativeBannerAd.setAdListener(new FacebookNativeAdListener(this));
			// Request an ad
			nativeBannerAd.loadAd();
		} else {
			loadNativeAd();
		}
	}

	/**
	 * The banner_native resource picks the format. "1" requests a native app-install or content
	 * ad, each handled by its own listener; any other value falls back to a plain banner.
	 */
	final void loadNativeAd() {

		// Check if banner is not an image
		if (getString(fenvodor.in.afrikaans.R.string.banner_native).equals("1")) {
			AdLoader adLoader = new AdLoader.Builder(appContext, getString(fenvodor.in.afrikaans.R.string.admob_native))
					.forAppInstallAd(new AdMobAppInstallAdListener(this))
					.forContentAd(new AdMobContentAdListener(this))
					.withAdListener(new AdMobNativeAdListener(this))
					.withNativeAdOptions(new NativeAdOptions.Builder()
							.setImageOrientation(NativeAdOptions.ORIENTATION_PORTRAIT)
							.build())
					.build();

			adLoader.loadAd(new AdRequest.Builder().build());
		} else {
			loadAdMobBanner();
		}
	}

	/**
	 * Populates a {@link NativeAppInstallAdView} object with data from a given
	 * {@link NativeAppInstallAd}.
	 *
	 * @param nativeAppInstallAd the object containing the ad's assets
	 * @param adView             the view to be populated
	 */
	void bindAppInstallAd(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
		// Video lifecycle events of this ad go to VideoLifecycleListener.
		VideoController vc = nativeAppInstallAd.getVideoController();

		vc.setVideoLifecycleCallbacks(new VideoLifecycleListener(this));

		// Each asset view is registered with the ad view before it is filled, so the ad SDK knows
		// which views show which asset.
		adView.setHeadlineView(adView.findViewById(fenvodor.in.afrikaans.R.id.appinstall_headline));
		adView.setBodyView(adView.findViewById(fenvodor.in.afrikaans.R.id.appinstall_body));
		adView.setCallToActionView(adView.findViewById(fenvodor.in.afrikaans.R.id.appinstall_call_to_action));
		adView.setIconView(adView.findViewById(fenvodor.in.afrikaans.R.id.appinstall_app_icon));
		((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeAppInstallAd.getBody());
		((Button) adView.getCallToActionView())
				.setText(nativeAppInstallAd.getCallToAction());

		// The icon asset can be null, and the icon view then keeps its layout content.
		if (nativeAppInstallAd.getIcon() != null) {
			((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());
		}

		// setNativeAd comes last, after every asset view is registered and filled.
		adView.setNativeAd(nativeAppInstallAd);
	}

	/**
	 * Populates a {@link NativeContentAdView} object with data from a given {@link
	 * NativeContentAd}.
	 *
	 * @param nativeContentAd the object containing the ad's assets
	 * @param adView          the view to be populated
	 */
	void bindContentAd(NativeContentAd nativeContentAd, NativeContentAdView adView) {
		adView.setHeadlineView(adView.findViewById(fenvodor.in.afrikaans.R.id.contentad_headline));
		adView.setImageView(adView.findViewById(fenvodor.in.afrikaans.R.id.contentad_image));
		adView.setBodyView(adView.findViewById(fenvodor.in.afrikaans.R.id.contentad_body));
		adView.setCallToActionView(
				adView.findViewById(fenvodor.in.afrikaans.R.id.contentad_call_to_action));

		((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
		((TextView) adView.getBodyView()).setText(nativeContentAd.getBody());
		((TextView) adView.getCallToActionView()).setText(nativeContentAd.getCallToAction());

		// Only the first image is shown; an empty list or a null first entry leaves the image view
		// as it is.
		List<NativeAd.Image> images = nativeContentAd.getImages();

		if (images.size() > 0 && images.get(0) != null) {
			((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
		}

		adView.setNativeAd(nativeContentAd);
	}

	/**
	 * Builds a smart banner in code, centres it in adLayout, adds it and requests an ad.
	 * BannerAdListener is attached after the request.
	 */
	final void loadAdMobBanner() {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(fenvodor.in.afrikaans.R.string.admob_banner));

		adLayout.setGravity(Gravity.CENTER);

		AdRequest.Builder builder = new AdRequest.Builder();

		adLayout.addView(adView);
		adView.loadAd(builder.build());

		// Callback to start counting impressions
		adView.setAdListener(new BannerAdListener(this));

	}

	// Events

	// Update view with given cursor
	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		// Hide loading...
		loadingLayout.setVisibility(View.INVISIBLE);
		// swapCursor, unlike changeCursor, leaves the old cursor open; the loader owns it and
		// closes it. Only the first load finds no old cursor: it scrolls to the given verse.
		if (verseAdapter.swapCursor(cursor) == null && verseNumber != 0) {
			// Posting defers the scroll until the list has been laid out with its rows.
			verseList.post(new ScrollToVerse(this));
		}
	}

	/**
	 * Drops the adapter's hold on the cursor the loader is about to close, so the list stops
	 * reading it.
	 */
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		verseAdapter.swapCursor(null);
	}


	/**
	 * The target verse is kept in preferences, not in fields, and gegaAn reads it back when a
	 * colour is picked. The position is in the list, which counts the header row.
	 */
	public void showColorSheet(final String verseId, final int position, final int priorColor) {
		// Save what verse to mark
		SharedPreferences.Editor editor = prefs.edit();
		// These values stay stored until gegaAn reads them, and each new call overwrites them.
		editor.putString("skuldofFer_color", verseId);
		editor.putInt("aanRoep_color", position);
		editor.putInt("ver_prior_color", priorColor);
		editor.apply();

		// Show bottom sheet

		View view = getLayoutInflater().inflate(fenvodor.in.afrikaans.R.layout.bottom_sheet_dialog, null);

		// Each call builds a new sheet, and only the latest is kept in bottomSheet for gegaAn to
		// dismiss.
		bottomSheet = new BottomSheetDialog(this);
		bottomSheet.setContentView(view);

		bottomSheet.show();
	}

	/**
	 * Handles a tap in the colour sheet, where the tapped view's id picks the colour. It reads the
	 * verse, row position and prior colour saved by showColorSheet, defaulting to verse "1",
	 * position 0 and white if none were saved.
	 */
	public void gegaAn(View view) {
		String verseId = prefs.getString("skuldofFer_color", "1");
		final int position = prefs.getInt("aanRoep_color", 0);
		final int priorColor = prefs.getInt("ver_prior_color", colorWhite);

		// Animate item
		View row = appHelper.getListItemView(position, verseList);

		// Stays white when the id matches no case. Nothing is toggled then, yet the list still
		// reloads and the sheet closes.
		int color = colorWhite;
		int animateTime = 300;

		// Apply color
		switch (view.getId()) {
			// Each case below follows the same pattern, with its own colour resource.
			case fenvodor.in.afrikaans.R.id.yellow:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.gevangenSkap);
				// A true result from toggleMark means the mark is now set: the row fades from its
				// prior colour to the new one over 300 ms and a snackbar confirms. A false result
				// fades it from that colour back to the prior one.
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");

				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
			case fenvodor.in.afrikaans.R.id.pink:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.veRbruik);
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");
				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
			case fenvodor.in.afrikaans.R.id.marineblue:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.opGestaan);
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");
				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
			case fenvodor.in.afrikaans.R.id.blue:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.ingeAnt);
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");
				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
			case fenvodor.in.afrikaans.R.id.skyblue:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.geBlaas);
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");
				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
			case fenvodor.in.afrikaans.R.id.green:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.brOeders);
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");
				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
			case fenvodor.in.afrikaans.R.id.gray:
				color = getResources().getColor(fenvodor.in.afrikaans.R.color.reGverdig);
				if (bibleDb.toggleMark(verseId, color)) {
					appHelper.animateBackground(row, priorColor, color, animateTime, dailyFlag);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok)), "SHORT");
				} else {
					appHelper.animateBackground(row, color, priorColor, animateTime, dailyFlag);
				}
				break;
		}
		// reflect changes
		view.setSelected(true);
		// Reloads the verses so each row's stored mark and background match the database.
		this.getSupportLoaderManager().restartLoader(0, null, Verses.this);

		// bottomSheet is null if no sheet was shown in this activity.
		if ( bottomSheet!=null )
			bottomSheet.dismiss();
	}

	/**
	 * Works as a toggle: a call while the engine is speaking stops it instead. The mute check only
	 * warns, and speech is still queued.
	 */
	public void speakVerse(String verseText, String verseNum) {
		if (appHelper.isMuted())
			appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
					fenvodor.in.afrikaans.R.string.volume_up)), "SHORT");

		// Nothing is spoken while a search is active or before ttsEnabled is set.
		if (ttsEnabled && !searching) {

			// Detect advance of utterance
			HashMap<String, String> params = new HashMap<>();
			// Only utterances passed with this id report progress. UtteranceCallback therefore
			// hears about the verse text, not the spoken reference or the silence, which pass
			// null.
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "id");

			if (tts.isSpeaking()) {
				tts.stop();
				soundIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
			} else {
				// Queues the reference first: for chapter 3, verse 16 it reads the book name, then
				// "3" and "16". A one-second pause follows before the verse text.
				tts.speak(bookName + " " + chapterNumber + " " + verseNum, TextToSpeech.QUEUE_ADD, null);
				tts.playSilence(1000, TextToSpeech.QUEUE_ADD, null);

				tts.speak(verseText, TextToSpeech.QUEUE_ADD, params);
				// The icon turns black while speech is queued and returns to primary in the stop
				// branch.
				soundIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack));

				tts.speak(null, TextToSpeech.QUEUE_FLUSH, params);
			}
		}
	}

	/**
	 * Reads the whole chapter from the cursor the adapter holds, under the same toggle, mute and
	 * gating rules as speakVerse. The event is tracked before those checks.
	 */
	public void speakChapter(android.database.Cursor cursor) {
		analytics.trackEvent( "Chapter", "TTS", bookName + " " + chapterNumber );

		if (appHelper.isMuted())
			appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
					fenvodor.in.afrikaans.R.string.volume_up)), "SHORT");

		if (ttsEnabled && !searching) {

			// Detect advance of utterance
			HashMap<String, String> params = new HashMap<>();
			params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "id");

			if (tts.isSpeaking()) {
				tts.stop();
				soundIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorPrimary));
			} else {

				// The icon turns black before the queue is built, marking playback.
				soundIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack));
				tts.speak(bookName + " " + chapterNumber, TextToSpeech.QUEUE_ADD, null);
				tts.playSilence(1000, TextToSpeech.QUEUE_ADD, null);

				// A null or closed cursor, as before the first load, leaves only the heading and
				// its pause queued.
				if (cursor != null) {
					if (!cursor.isClosed()) {

						if (cursor.moveToFirst()) {
							// Each verse's texto column is queued with the utterance id, then
							// followed by an 800 ms pause. The loop moves the adapter's own
							// cursor.
							do {
								String text = cursor.getString(
										cursor.getColumnIndex("texto")
								);
								tts.speak(text, TextToSpeech.QUEUE_ADD, params);
								tts.playSilence(800, TextToSpeech.QUEUE_ADD, null);
							} while (cursor.moveToNext());
						}
						tts.speak(null, TextToSpeech.QUEUE_FLUSH, params);
					}
				}
			}
		}
	}

	/**
	 * Registered on each new engine in onResume. The engine calls these methods from a background
	 * thread, so onDone hands its work to the UI thread, and start and error do nothing.
	 */
	public class UtteranceCallback extends UtteranceProgressListener {
		final Verses verses = Verses.this;

		@Override
		public void onStart(String utteranceId) {
		}

		@Override
		public void onDone(String utteranceId) {
			Verses.this.runOnUiThread(new ColorFilterRunnable(this));
		}

		@Override
		public void onError(String utteranceId) {
		}

	}

	/**
	 * Takes "prev" or "next" and starts a new Verses activity for the neighbouring chapter,
	 * crossing into the previous or next book at its edges. The new intent carries no "Ver" or
	 * "Daily" extra, so that instance has verseNumber and dailyFlag of 0. This activity finishes
	 * only when dailyFlag is non-zero; otherwise it stays beneath the new one.
	 */
	public void navigateChapter(String dir) {
		Intent intent;
		int animIn;
		int animOut;

		switch (dir) {
			case "prev":
				// Any speech in progress stops before the screen changes.
				if (tts.isSpeaking()) tts.stop();

				// Animation right to left
				animIn = fenvodor.in.afrikaans.R.anim.slide_in_left;
				animOut = fenvodor.in.afrikaans.R.anim.slide_out_right;

				// Going back a chapter
				// check if going back a book
				if (chapterNumber == 1) {
					// If first book then don't do anything
					if (bookNumber - 1 == 0) {
						// At chapter 1 of book 1 this returns before any transition. From chapter
						// 1 of book 5, the code below opens the last chapter of book 4, using its
						// count for both "Chap" and "hierDie".
						return;
					}

					// Last chapter from previous book
					String prevBookName = appHelper.decryptRc4(bibleDb.getBookNameById(bookNumber - 1), translation);
					int prevBookChapterCount = bibleDb.getChapterCount(bookNumber - 1);

					// Remember new location
					SharedPreferences.Editor editor = prefs.edit();
					// The name from decryptRc4 with translation both keys the saved location and
					// becomes the new intent's book name.
					editor.putString("last" + prevBookName, String.valueOf(prevBookChapterCount));
					editor.apply();

					// Prepare verses intent
					intent = new Intent(this, Verses.class);
					intent.putExtra("Book", bookNumber - 1);
					intent.putExtra("Chap", prevBookChapterCount);
					intent.putExtra("hierDie", prevBookChapterCount);
					intent.putExtra("BookName", prevBookName);

					// Prevent to return to daily activity if started from there
					if (dailyFlag != 0)
						finish();

					// Start verses activity
					startActivity(intent);

				} else {

					// Just remember a new location
					SharedPreferences.Editor editor = prefs.edit();
					// Inside a book only the chapter changes: from chapter 4, "3" is saved under
					// "last" plus the book name.
					editor.putString("last" + bookName, String.valueOf(chapterNumber - 1));
					editor.apply();

					// Prepare verses intent
					intent = new Intent(this, Verses.class);
					intent.putExtra("Book", bookNumber);
					intent.putExtra("Chap", chapterNumber - 1);
					intent.putExtra("hierDie", chapterCount);
					intent.putExtra("BookName", bookName);

					// Prevent to return to daily activity if started from there
					if (dailyFlag != 0)
						finish();

					// Start verses activity
					startActivity(intent);
				}

				break;
			case "next":
				if (tts.isSpeaking()) tts.stop();

				// Animation left to right
				animIn = fenvodor.in.afrikaans.R.anim.slide_in_right;
				animOut = fenvodor.in.afrikaans.R.anim.slide_out_left;

				// Going forward a chapter
				// check if going forward a book
				// if stays in the same book
				if (!chapterNumber.equals(chapterCount)) {

					// Remember new location
					SharedPreferences.Editor editor = prefs.edit();
					// Used when the current chapter is not the last: chapter 2 of a ten-chapter
					// book saves "3" and opens chapter 3.
					editor.putString("last" + bookName, String.valueOf(chapterNumber + 1));
					editor.apply();

					// Prepare verses intent
					intent = new Intent(this, Verses.class);
					intent.putExtra("Book", bookNumber);
					intent.putExtra("Chap", chapterNumber + 1);
					intent.putExtra("hierDie", chapterCount);
					intent.putExtra("BookName", bookName);

					// Prevent to return to daily activity if started from there
					if (dailyFlag != 0)
						finish();

					// Start verses activity
					startActivity(intent);

				} else {
					// If last book then do nothing
					if (bookNumber + 1 > bookTotal) {
						// Past the last book there is nowhere to go; a bookTotal of 0 also ends
						// here.
						return;
					}

					// First chapter of next book
					String nextBookName = appHelper.decryptRc4(bibleDb.getBookNameById(bookNumber + 1), translation);
					int nextBookChapterCount = bibleDb.getChapterCount(bookNumber + 1);

					// Remember new location
					SharedPreferences.Editor editor = prefs.edit();
					editor.putString("last" + nextBookName, String.valueOf(1));
					editor.apply();

					// Prepare verses intent
					intent = new Intent(this, Verses.class);
					intent.putExtra("Book", bookNumber + 1);
					intent.putExtra("Chap", 1);
					intent.putExtra("hierDie", nextBookChapterCount);
					intent.putExtra("BookName", nextBookName);

					// Prevent to return to daily activity if started from there
					if (dailyFlag != 0)
						finish();

					// Start verses activity
					startActivity(intent);

				}
				break;
			// Other values return before overridePendingTransition, which also keeps animIn and
			// animOut definitely assigned where they are used.
			default:
				return;
		}

		// Applies the slide pair chosen above to the activity just started.
		overridePendingTransition(animIn, animOut);
	}

	/**
	 * Speech is not stopped on pause; the engine is stopped only in onDestroy or replaced in
	 * onResume.
	 */
	public void onPause() {
		super.onPause();
	}

	/**
	 * Builds the long-press menu for a verse row, setting its labels from that verse's bookmark
	 * state in the database and from the row's background colour.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
	                                ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		// Create menu from xml resource
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(fenvodor.in.afrikaans.R.menu.verses_menu, menu);

		// Update menu labels
		MenuItem markMenu = menu.findItem(fenvodor.in.afrikaans.R.id.mark);
		MenuItem favMenu = menu.findItem(fenvodor.in.afrikaans.R.id.fav);
		MenuItem whatsMenu = menu.findItem(fenvodor.in.afrikaans.R.id.whats);
		MenuItem noteMenu = menu.findItem(fenvodor.in.afrikaans.R.id.note);

		// get long-press item's ID and cursor
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;

		// The targeted row is cast to RelativeLayout and must hold the hidden skuldofFer view that
		// carries the verse id.
		RelativeLayout row = (RelativeLayout) info.targetView;

		TextView verseIdView = (TextView) row.findViewById(fenvodor.in.afrikaans.R.id.skuldofFer);
		String verseId = String.valueOf(verseIdView.getText());

		// Hide notes option when notes are disabled
		if (getResources().getString(fenvodor.in.afrikaans.R.string.notary).equals("0"))
			noteMenu.setVisible(false);

		// The WhatsApp entry is shown only when that package is installed.
		if (appHelper.isPackageInstalled("com.whatsapp")) {
			whatsMenu.setVisible(true);
		} else {
			whatsMenu.setVisible(false);
		}

		// Already a favorite
		if (bibleDb.isBookmarked(verseId)) {
			// Only a bookmarked verse gets the removal title; other verses keep the title from the
			// menu resource.
			favMenu.setTitle(getResources().getText(fenvodor.in.afrikaans.R.string.fav_del));
		}

		// Check if already marked
		int bgColor = ((ColorDrawable) row.getBackground()).getColor();

		// The row background is cast to ColorDrawable. An exact match with colorWhite counts as
		// unmarked, and any other colour as marked.
		if (bgColor == colorWhite) {
			markMenu.setTitle(getResources().getText(fenvodor.in.afrikaans.R.string.mark));
		} else {
			markMenu.setTitle(getResources().getText(fenvodor.in.afrikaans.R.string.mark_del));
		}
	}

	/**
	 * Reads the pressed row's views rather than the cursor, then runs the chosen action. Every
	 * handled item returns true, and unknown ones go to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Get the data of the pressed row and place it in variables
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();

		// A list position that counts the header as 0; it is saved for the colour sheet so gegaAn
		// can find the same row.
		int adapterPosition = info.position;

		RelativeLayout row = (RelativeLayout) info.targetView;

		TextView verseIdView = (TextView) row.findViewById(fenvodor.in.afrikaans.R.id.skuldofFer);
		TextView verseNumberView = (TextView) row.findViewById(fenvodor.in.afrikaans.R.id.ver_numero);
		TextView verseTextView = (TextView) row.findViewById(fenvodor.in.afrikaans.R.id.ver_texto);
		TextView verseMarkView = (TextView) row.findViewById(fenvodor.in.afrikaans.R.id.ver_mark);
		TextView verseCommentView = (TextView) row.findViewById(fenvodor.in.afrikaans.R.id.ver_bis);

		String verMark = String.valueOf(verseMarkView.getText());
		String verIdString = String.valueOf(verseIdView.getText());
		String verNumString = String.valueOf(verseNumberView.getText());
		String verTextString = String.valueOf(verseTextView.getText());

		int verseId;

		// Prepare facebook share
		String shareFB = "\u271D\uFE0F" + " " + bookName + " " + chapterNumber + ":" + verNumString + " " + "\u201C" + verTextString + "\u201D" + " " + "\uD83D\uDE4F";

		// Prepare share text
		String shareLabel = bookName + " " + chapterNumber + ":" + verNumString
				+ "\n" + "\"" + verTextString + "\""
				+ "\n" + getResources().getString(fenvodor.in.afrikaans.R.string.app_name) + "\nhttps://play.google.com/store/apps/details?id=" + getPackageName(); // open app in play store

		// Both share texts start from the "book chapter:verse" reference. shareLabel adds the
		// quoted text, the app name and this package's store link, each on its own line.
		switch (item.getItemId()) {
			case fenvodor.in.afrikaans.R.id.copy:
				// Work with old android API
				analytics.trackEvent( "Chapter", "Menu", "Copy");
				ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
				// Without a clipboard service nothing is copied and no snackbar appears, yet the
				// item still counts as handled.
				if ( clipboard!=null ) {
					clipboard.setText(shareLabel);
					appHelper.showSnackbar(findViewById(android.R.id.content), String
							.valueOf(getResources().getText(fenvodor.in.afrikaans.R.string.copy_ok)), "SHORT");
				}
				return true;
			case fenvodor.in.afrikaans.R.id.face:
				analytics.trackEvent( "Chapter", "Menu", "Facebook");

				// Facebook share
				ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
				builder.d(shareFB);
				// The link names this package's store page, with referrer parameters
				// percent-encoded so they stay inside a single query value.
				Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName() +
						"&referrer=utm_source%3Dapp%26utm_medium%3Dfb%26utm_term%3D" + getPackageName());
				builder.a(uri);

				ShareLinkContent content = builder.build();

				com.facebook.share.a.c shareDialog = new com.facebook.share.a.c(this);
				shareDialog.a(content);
				return true;
			case fenvodor.in.afrikaans.R.id.whats:
				// Only works on Whatsapp installed
				if (appHelper.isPackageInstalled("com.whatsapp")) {
					// A failed launch throws ActivityNotFoundException, which is caught and
					// dropped without any message.
					try {
						analytics.trackEvent( "Chapter", "Menu", "Whatspapp");
						// Work with whatsapp
						Intent whatsappIntent = new Intent();
						whatsappIntent.setAction(Intent.ACTION_SEND);
						whatsappIntent.setPackage("com.whatsapp");
						whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareLabel);
						whatsappIntent.setType("text/plain");
						startActivity(whatsappIntent);
					} catch (ActivityNotFoundException ignored) {
					}
				}
				return true;
			case fenvodor.in.afrikaans.R.id.listen:
				analytics.trackEvent( "Chapter", "Menu", "Listen");
				speakVerse(verTextString, verNumString);
				return true;
			case fenvodor.in.afrikaans.R.id.note:
				analytics.trackEvent( "Chapter", "Menu", "Notes");
				// Dialog to add notes
				verseId = Integer.parseInt(verIdString);
				notesDialog.showNotesPopup( verseId );
				return true;
			case fenvodor.in.afrikaans.R.id.mark:
				analytics.trackEvent( "Chapter", "Menu", "Mark");
				// Mark background temporarily

				ColorDrawable verPrior = (ColorDrawable) row.getBackground();
				int priorColor = verPrior.getColor();

				// toggle color
				if (verMark.equals("0")) {
					showColorSheet(verIdString, adapterPosition, priorColor);
				} else {
					bibleDb.toggleMark(verIdString, 0);
					appHelper.animateBackground(row, priorColor, colorWhite, 300, 0);
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.mark_ok_del)), "SHORT");
				}

				// reflect changes
				this.getSupportLoaderManager().restartLoader(0, null, Verses.this);

				return true;
			case fenvodor.in.afrikaans.R.id.fav:
				analytics.trackEvent( "Chapter", "Menu", "Favorites");
				// A true result shows the fav_ok message and false shows fav_ok_del; the list
				// reloads either way.
				if ( bibleDb.toggleBookmark(verIdString) ) {
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.fav_ok)), "SHORT");
				} else {
					appHelper.showSnackbar(findViewById(android.R.id.content), String.valueOf(getResources().getText(
							fenvodor.in.afrikaans.R.string.fav_ok_del)), "SHORT");
				}

				// reflect changes
				this.getSupportLoaderManager().restartLoader(0, null, Verses.this);
				return true;
			case fenvodor.in.afrikaans.R.id.share:
				// Any platform

				analytics.trackEvent( "Chapter", "Menu", "Share");

				Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(fenvodor.in.afrikaans.R.string.share_text));
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareLabel);
				shareIntent.setType("text/plain");
				// The chooser lets any app that accepts plain text receive the share.
				startActivity(Intent.createChooser(shareIntent, getResources().getString(fenvodor.in.afrikaans.R.string.share)));
				return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Ignores id and args. The chapter number goes in the selection slot and the book number in
	 * the sort-order slot, both as strings, so the provider behind versesUri has to read them
	 * there. Each restart of loader 0 reruns this with the current fields.
	 */
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		Uri uri = Dienaars.versesUri;
		return new CursorLoader(this, uri, null, String.valueOf(chapterNumber), null,
				String.valueOf(bookNumber));
	}

	@Override
	public void onDestroy() {
		// Stopping before shutdown ends any queued speech along with the activity.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
		}
		// bibleDb is only set up when the intent has extras.
		if (bibleDb != null) {
			bibleDb.release();
		}
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * The toolbar's up arrow follows the same path as back.
	 */
	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	/**
	 * Without a target verse, or when opened from the daily entry, back opens Chapters for this
	 * book and finishes this activity; otherwise back just finishes.
	 */
	@Override
	public void onBackPressed() {
		// Detect if from verse or from notifications and avoid screw outside Chapters
		if (verseNumber == 0 || dailyFlag != 0) {
			Intent intent = new Intent(this, Chapters.class);
			intent.putExtra("Book", bookNumber);
			intent.putExtra("BookName", bookName);
			// Prevent to return to daily activity if started from there
			finish();
			startActivity(intent);
			overridePendingTransition(fenvodor.in.afrikaans.R.anim.slide_in_left, fenvodor.in.afrikaans.R.anim.slide_out_right);
		} else {
			finish();

		}
	}

	/**
	 * Both menu resources inflate into one menu, and the search item's view filters the list as
	 * its text changes.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(fenvodor.in.afrikaans.R.menu.search_menu, menu);
		inflater.inflate(fenvodor.in.afrikaans.R.menu.verse_menu, menu);

		SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);

		searchMenuItem = menu.findItem(fenvodor.in.afrikaans.R.id.search);
		searchView = (SearchView) searchMenuItem.getActionView();

		// Set search bar text
		searchView.setQueryHint(getResources().getString(fenvodor.in.afrikaans.R.string.search_verse) + " " + bookName + " " + chapterNumber + "...");

		// Assumes current activity is the searchable activity
		if (searchManager != null) {
			// Search info comes from this activity's own component. Without a SearchManager the
			// view gets no query listener, so typing does not filter.
			searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
			// Display the submit button
			searchView.setSubmitButtonEnabled(true);
			searchView.setOnQueryTextListener(this);
		}

		// Check which menu option to display (hide|show)
		MenuItem notesMenu = menu.findItem(fenvodor.in.afrikaans.R.id.notes);
		MenuItem commentsMenu = menu.findItem(fenvodor.in.afrikaans.R.id.comen);
		MenuItem noteMenu = menu.findItem(fenvodor.in.afrikaans.R.id.note);

		// While a feature is on, its title switches to the hide label.
		if (showComments)
			commentsMenu.setTitle(getResources().getString(fenvodor.in.afrikaans.R.string.menu_hide_com));

		if (showNotes)
			noteMenu.setTitle(getResources().getString(fenvodor.in.afrikaans.R.string.menu_hide_note));

		// A "0" notary resource hides the notes entry, matching the hidden notes button.
		if (getResources().getString(fenvodor.in.afrikaans.R.string.notary).equals("0"))
			notesMenu.setVisible(false);

		// The notes toggle is never shown in the top menu
		noteMenu.setVisible(false);

		// Expand and collapse events of the search item go to SearchMenuListener.
		MenuItemCompat.setOnActionExpandListener(searchMenuItem, new SearchMenuListener(this));

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
			case fenvodor.in.afrikaans.R.id.init:
				analytics.trackEvent( "Chapter", "Top Menu", "Home");
				// Go home
				intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				return true;
			case fenvodor.in.afrikaans.R.id.chapters:
				analytics.trackEvent( "Chapter", "Top Menu", "Chap modal");
				// Show chapters menu
				chapterDialog.showChapterMenu(bookNumber, chapterCount, bookName);

				return true;
			// Before the first load the adapter's cursor is null, so only the chapter heading is
			// spoken.
			case fenvodor.in.afrikaans.R.id.listen:
				analytics.trackEvent( "Chapter", "Top Menu", "Listen");
				// Listen verses
				speakChapter( verseAdapter.getCursor() );
				return true;
			case fenvodor.in.afrikaans.R.id.comen:
				analytics.trackEvent( "Chapter", "Top Menu", "Show comments");
				// Show/hide comments in page
				toggleComments();
				return true;
			case fenvodor.in.afrikaans.R.id.note:
				analytics.trackEvent( "Chapter", "Top Menu", "Show notes");
				// Show/hide notes in page
				toggleNotes();
				return true;
			case fenvodor.in.afrikaans.R.id.text_size:
				analytics.trackEvent( "Chapter", "Top Menu", "Text size");

				// Hands the font dialog the full location and dailyFlag.
				textSizeDialog.showFontDialog(verseNumber, bookNumber, chapterNumber, chapterCount, bookName, dailyFlag);

				return true;
			case fenvodor.in.afrikaans.R.id.notes:
				analytics.trackEvent( "Chapter", "Top Menu", "Notes");
				// Navigate to notes
				intent = new Intent(this, Notes.class);
				startActivity(intent);
				return true;
			case fenvodor.in.afrikaans.R.id.favorites:
				analytics.trackEvent( "Chapter", "Top Menu", "Favorites");
				// Navigate to favorites
				intent = new Intent(this, Favorites.class);
				startActivity(intent);
				return true;
			case fenvodor.in.afrikaans.R.id.menu_settings:
				analytics.trackEvent( "Chapter", "Top Menu", "Settings");
				intent = new Intent(this, Settings.class);
				startActivity(intent);
				return true;
			case fenvodor.in.afrikaans.R.id.menu_ads:
				analytics.trackEvent( "Chapter", "Top Menu", "Remove ads");
				intent = new Intent(this, Subscription.class);
				startActivity(intent);
				return true;
			default:
				// If we got here, the user's action was not recognized.
				// Invoke the superclass to handle it.
				return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Every change marks a search as active, which blocks speech, and filters the list through
	 * VerseFilterProvider; an empty string still runs the filter.
	 */
	@Override
	public boolean onQueryTextChange(String s) {
		searching = true;
		verseAdapter.getFilter().filter(s);
		return true;
	}

	/**
	 * Returning false leaves the submit to SearchView's default handling.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	/**
	 * Reads the audio settings from the default preferences, a separate file from
	 * BiblePreferences, and builds a new speech engine on every resume.
	 */
	@Override
	public void onResume() {
		super.onResume();

		// load audio options
		audioPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		ttsLanguage = audioPrefs.getString("pref_audio_lang", getString(fenvodor.in.afrikaans.R.string.tts_lang));
		audioSpeed = audioPrefs.getInt("pref_audio_speed", 0);
		audioPitch = audioPrefs.getInt("pref_audio_voice", 0);

		// Use defaults when unset, else scale down by ten
		audioSpeed = (audioSpeed == 0) ? 1.1 : (float) audioSpeed / 10;
		// A stored speed of 15 gives 1.5, and 0 gives 1.1; a stored pitch of 0 gives 0.8.
		audioPitch = (audioPitch == 0) ? 0.8 : (float) audioPitch / 10;

		// Google voice package; the engine of an earlier resume is shut down before it is replaced.
		if (tts != null) {
			tts.shutdown();
		}
		// The engine is tied to the given engine package. SpeechInitListener receives the init
		// result, and the utterance listener is attached right after construction.
		tts = new TextToSpeech(this, new SpeechInitListener(this), "com.google.android.tts");
		tts.setOnUtteranceProgressListener( new UtteranceCallback() );

	}

	/**
	 * Flips the saved showComments flag and recreates the activity, whose onCreate reads the new
	 * value. apply updates the in-memory preferences at once, so the recreated screen sees the
	 * change even before the disk write ends.
	 */
	public void toggleComments() {
		boolean enabled = false;

		// Turning comments off greys the icon first; turning them on leaves the tint to the
		// recreated screen.
		if (showComments) {
			commentsIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack));
		} else {
			enabled = true;
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showComments", enabled).apply();

		// Refresh activity
		recreate();
	}

	/**
	 * Same flow as toggleComments, applied to showNotes and the notes icon.
	 */
	public void toggleNotes() {
		boolean enabled = false;

		if (showNotes) {
			notesIcon.setColorFilter(getResources().getColor(fenvodor.in.afrikaans.R.color.colorBlack));
		} else {
			enabled = true;
		}

		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showNotes", enabled).apply();

		// Refresh activity
		recreate();
	}

}
