/*
 * Robolectric tests for the photo picker, camera and crop flow, ID and student card upload, the
 * full-screen viewer, server images, the location and map screens and the QR check-in scan. setUp
 * mounts external storage, starts the test server, initialises the database and signs in, and each
 * test asserts on the screens, on the server's files or check-ins, or on the stored profile.
 * Gallery answers queries with one row per path in its shared list, and picture writes the
 * matching PNG files on storage. frame, scanScreen and show build a portrait QR camera frame,
 * bring the scan screen to the point where it has a preview surface, and feed the frame to the
 * camera's preview callback.
 */
package com.elvanor;

import static com.elvanor.TestSupport.idle;
import static com.elvanor.TestSupport.poll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.elvanor.activity.BaiDuMapActivity;
import com.elvanor.activity.HomeActivity;
import com.elvanor.activity.ReleaseJobDetailActivity;
import com.elvanor.entity.Job;
import com.elvanor.entity.PerUser;
import com.elvanor.activity.BigImgActivity;
import com.elvanor.activity.CaptureBarActivity;
import com.elvanor.activity.PhotoActivity;
import com.elvanor.activity.UploadingActivity;
import com.elvanor.app.JobApp;
import com.elvanor.camera.CameraManager;
import com.elvanor.server.JobServer;
import com.elvanor.storage.DbInitializer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Jobs 93-103: picking, taking and cropping photos, full-screen images, ID card upload, server images, the map
 * screens and the QR scan check-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoTest {
	/**
	 * The test server whose files and checkins the tests inspect after an upload or scan.
	 */
	private JobServer server;
	/**
	 * The signed-in user's record, which later shows the studentCard name the upload saved.
	 */
	private JSONObject me;

	/** The device's gallery: MediaStore rows with the path (_data) of each image. */
	public static class Gallery extends ContentProvider {
		/**
		 * Shared by every test in the JVM, so a test that registers the provider clears and
		 * refills it first.
		 */
		static final List<String> paths = new ArrayList<>();

		@Override
		public boolean onCreate() {
			// Returning true marks the provider as loaded, so queries reach it.
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Projection, selection and order are ignored: every query returns both columns for
			// all paths.
			MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
			for (int i = 0; i < paths.size(); i++) {
				// Ids are the 1-based list index: three paths give ids 1, 2 and 3.
				cursor.addRow(new Object[] {i + 1, paths.get(i)});
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining operations change nothing and return null or 0.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void setUp() {
		// The picture files are written under the external storage directory, which is mounted
		// before each test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		server = TestSupport.startServer();
		new DbInitializer(JobApp.getInstance()).init();
		me = TestSupport.loginAs("13800000001", "secret");
	}

	/**
	 * The assertion after polling fails the test if the condition still does not hold when polling
	 * ends.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		poll(condition, 500);
		assertTrue(condition.getAsBoolean());
	}

	/**
	 * Encodes a black size × size PNG with the JVM's ImageIO, giving real image bytes for storage
	 * and the file service.
	 */
	private static byte[] png(int size) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/**
	 * Writes an 8 × 8 PNG under the external storage directory, whatever the file's extension, and
	 * returns its absolute path for the gallery rows.
	 */
	private static String picture(String dir, String name) throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(), dir + "/" + name);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(png(8));
		}
		return file.getAbsolutePath();
	}

	/** Job 93: the picker opens on the fullest folder; the user switches folder, picks a picture and confirms. */
	@Test
	public void galleryPickerReturnsThePictureChosenInAFolder() throws Exception {
		// Clears the shared list left by any earlier test before adding this test's three
		// pictures.
		Gallery.paths.clear();
		// Two pictures in DCIM/Camera and one in Pictures make DCIM/Camera the fullest folder.
		Gallery.paths.addAll(Arrays.asList(picture("DCIM/Camera", "a.jpg"), picture("DCIM/Camera", "b.jpg"),
				picture("Pictures", "c.png")));
		Robolectric.setupContentProvider(Gallery.class, "media");
		// No picture is preselected.
		Intent intent = new Intent().putStringArrayListExtra("images", new ArrayList<String>()).putExtra("num", 4);
		PhotoActivity activity = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
		GridView grid = (GridView) activity.findViewById(R.id.id_gridView);
		waitFor(() -> grid.getAdapter() != null);
		// The grid opens on DCIM/Camera with its 2 pictures, while the total counts all 3.
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("3张", ((TextView) activity.findViewById(R.id.id_total_count)).getText().toString());

		activity.findViewById(R.id.id_bottom_ly).performClick();
		PopupWindow folders = shadowOf(JobApp.getInstance()).getLatestPopupWindow();
		ListView list = (ListView) folders.getContentView().findViewById(R.id.id_list_dir);
		// Item 0 of the folder list is Pictures, as the next assertion shows.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertEquals("Pictures", ((TextView) activity.findViewById(R.id.id_choose_dir)).getText().toString());
		assertEquals(1, grid.getAdapter().getCount());

		// The grid now holds only c.png, so cell 0 is that picture.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.id_item_select).performClick();
		activity.findViewById(R.id.re_header_right).performClick();
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(200, shadow.getResultCode());
		// The chosen paths come back under the key imags with result code 200. The path is c.png,
		// the third gallery entry.
		assertEquals(Arrays.asList(Gallery.paths.get(2)), shadow.getResultIntent().getStringArrayListExtra("imags"));
	}

	/** The card screen: the user taps a card and picks the camera or the album in the dialog. */
	private static ShadowActivity.IntentForResult pick(UploadingActivity activity, int card, int source) {
		// Tapping a card opens the source dialog; the tapped option then starts the camera or
		// album for a result.
		activity.findViewById(card).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.findViewById(source).performClick();
		// Returns the intent the activity started for a result, so tests can check its request
		// code and answer it.
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** Job 94: taking a photo opens the camera on a new file, and its result opens the crop screen on that file. */
	@Test
	public void takenPhotoGoesToTheCropScreen() {
		UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class).setup().get();
		ShadowActivity.IntentForResult camera = pick(activity, R.id.shenfenzheng1, R.id.tv_paizhao);
		// Request code 101 identifies the camera. Its EXTRA_OUTPUT uri names the new file the
		// photo goes into.
		assertEquals(101, camera.requestCode);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// The camera result carries no data; the activity goes on with the file it named, and the
		// crop request 106 opens that same uri.
		shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(106, crop.requestCode);
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(photo, crop.intent.getData());
	}

	/** Jobs 96-97: a cropped album picture is uploaded to the file service and saved as the student card. */
	@Test
	public void croppedCardIsUploadedAndSavedOnTheProfile() throws Exception {
		UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class).setup().get();
		ShadowActivity.IntentForResult album = pick(activity, R.id.xueshengzheng1, R.id.tv_xiangce);
		// Request code 102 identifies the album. The reply is the uri of gallery row 1.
		assertEquals(102, album.requestCode);
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		// The crop screen returns its picture as a bitmap in the data extra, here 64 × 40.
		Bitmap cropped = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888);
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

		// The header's right button submits the chosen cards.
		activity.findViewById(R.id.ll_header_right).performClick();
		waitFor(activity::isFinishing);
		// Exactly one file reaches the file service. Its name is saved on the server's user record
		// and on the local profile.
		assertEquals(1, server.files.size());
		String name = server.files.keySet().iterator().next();
		assertEquals(name, me.getString("studentCard"));
		assertEquals(name, JobApp.getInstance().getPerUser().studentCard);
	}

	/** Job 97: without a valid sign-in the file service refuses the upload token: the upload fails and login opens. */
	@Test
	public void uploadWithAForgedTokenLeadsToLogin() throws Exception {
		UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class).setup().get();
		ShadowActivity.IntentForResult album = pick(activity, R.id.shenfenzheng2, R.id.tv_xiangce);
		shadowOf(activity).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		// A changed saltpass makes the file service refuse the upload token, as the comment above
		// says.
		JobApp.getInstance().getPerUser().saltpass = "forged";
		ShadowApplication app = shadowOf(JobApp.getInstance());
		// Clears queued activities so the next one started after the upload is the login screen.
		app.clearNextStartedActivities();

		activity.findViewById(R.id.ll_header_right).performClick();
		waitFor(() -> ShadowToast.getLatestToast() != null);
		// The toast uses a custom layout, so its text is read from the tv_toast view.
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast);
		assertEquals("亲，身份证反面上传失败", toast.getText().toString());
		assertEquals("com.elvanor.activity.PerLoginActivity", app.getNextStartedActivity().getComponent().getClassName());
		// The refused upload leaves no file on the server.
		assertTrue(server.files.isEmpty());
	}

	/** Job 98: a card stored on the server is fetched from the file service and shown on the card screen. */
	@Test
	public void serverImageIsShownOnTheCardScreen() throws Exception {
		// A 16 × 16 PNG is stored under the name the profile's idCard points to.
		server.files.put("card.png", png(16));
		JobApp.getInstance().getPerUser().idCard = "card.png";
		UploadingActivity activity = Robolectric.buildActivity(UploadingActivity.class).setup().get();
		ImageView front = (ImageView) activity.findViewById(R.id.iv1);
		// The loaded image may be set as the drawable or as the background, so either one ends the
		// wait.
		waitFor(() -> front.getDrawable() != null || front.getBackground() != null);
	}

	/** Job 95: the full-screen viewer pages through the pictures (without the "add" cell), starting at num. */
	@Test
	public void bigImagesOpenAtTheTappedPicture() {
		// The list ends with an add entry; from 1 makes the viewer drop it, and num 2 selects the
		// third picture.
		Intent intent = new Intent().putExtra("url", new ArrayList<>(Arrays.asList("a.jpg", "b.jpg", "c.jpg", "add")))
				.putExtra("num", 2).putExtra("from", 1);
		BigImgActivity activity = Robolectric.buildActivity(BigImgActivity.class, intent).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.big_img_pager);
		// Three pages: the add entry is not shown.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
	}

	/** A camera frame (NV21, landscape as the camera gives it) showing the QR code of text upright in portrait. */
	private static byte[] frame(String text, int width, int height) throws Exception {
		// The code is drawn at 200 × 200 and placed in the middle of the portrait picture.
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
		// NV21 holds a full luma plane of width × height bytes plus half as many chroma bytes. For
		// 640 × 480 that is 307200 + 153600 = 460800.
		byte[] data = new byte[width * height * 3 / 2];
		// Only the luma plane is set to white; the chroma bytes stay 0.
		Arrays.fill(data, 0, width * height, (byte) 0xff);
		// Portrait pixel (column c, row r) of the height x width picture is camera pixel (row height-1-c, column r).
		for (int r = 0; r < width; r++) {
			for (int c = 0; c < height; c++) {
				// Offsets centre the code. For width 640 and height 480, x = c − 140 and y = r −
				// 220.
				int x = c - (height - 200) / 2, y = r - (width - 200) / 2;
				if (x >= 0 && y >= 0 && x < 200 && y < 200 && code.get(x, y)) {
					// A dark module sets luma to 0 at the rotated camera pixel. With width 640 and
					// height 480, portrait column 140, row 220 is camera row 339, column 220, so
					// index 339 × 640 + 220.
					data[(height - 1 - c) * width + r] = 0;
				}
			}
		}
		return data;
	}

	/** The scan screen once its preview surface exists, on a phone set to vibrate. */
	private static CaptureBarActivity scanScreen() {
		((AudioManager) JobApp.getInstance().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
		// The ringer was set to vibrate above; the check-in test relies on this when it reads a
		// 200 ms vibration. visible() attaches the views to a window.
		CaptureBarActivity activity = Robolectric.buildActivity(CaptureBarActivity.class).setup().visible().get();
		// Runs the work posted during setup before the preview surface is reported.
		idle();
		SurfaceView preview = (SurfaceView) activity.findViewById(R.id.capture_preview);
		// Iterates over a copy so callbacks that add or remove themselves during surfaceCreated
		// don't disturb the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<>(shadowOf(preview).getFakeSurfaceHolder().getCallbacks())) {
			// Calling surfaceCreated directly gives the screen the surface-ready signal for its
			// preview.
			callback.surfaceCreated(preview.getHolder());
		}
		return activity;
	}

	private static void show(String text) throws Exception {
		// The camera lives in a private field of the manager, so it is read by reflection to reach
		// its preview callback.
		Camera camera = ReflectionHelpers.getField(CameraManager.getInstance(), "camera");
		android.graphics.Point size = CameraManager.getInstance().getCameraResolution();
		// The frame's size is the camera resolution, x being the landscape width, so frame's index
		// arithmetic matches what the scan screen expects.
		shadowOf(camera).invokePreviewCallback(frame(text, size.x, size.y));
	}

	/** Jobs 102-103: the camera sees a check-in code; the scan signs the user in at the located address and closes. */
	@Test
	public void scannedCheckInCodeSignsIn() throws Exception {
		// Home is set up before the location fix is delivered.
		Robolectric.buildActivity(HomeActivity.class).setup();
		BDLocation fix = new BDLocation();
		fix.setCity("上海");
		fix.setAddrStr("上海市黄浦区");
		// handFix delivers the fix to the app, whose address string later appears on the check-in.
		JobApp.getInstance().locationClient.handFix(fix);
		CaptureBarActivity activity = scanScreen();
		// A check-in link ending in /part/checkin/77/ is what the camera sees.
		show("http://app.scanjob.example/part/checkin/77/");
		waitFor(activity::isFinishing);
		assertEquals("亲，恭喜你签到成功", TestSupport.toast());
		// The successful scan vibrates for 200 ms.
		assertEquals(200, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals(1, server.checkins.size());
		JSONObject checkin = server.checkins.get(0);
		// The check-in carries the signed-in user's number and the fix's address string.
		assertEquals(me.getString("userNo"), checkin.getString("userNo"));
		assertEquals("上海市黄浦区", checkin.getString("addr"));
	}

	/** Job 102: any other link opens in the browser and the scan goes on. */
	@Test
	public void scannedOtherLinkOpensTheBrowser() throws Exception {
		CaptureBarActivity activity = scanScreen();
		show("http://www.example.com/x");
		ShadowApplication app = shadowOf(JobApp.getInstance());
		// The scan only starts the browser, so the test waits for any started activity.
		waitFor(() -> app.peekNextStartedActivity() != null);
		Intent view = app.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example.com/x", view.getDataString());
		assertTrue(server.checkins.isEmpty());
		// The screen still has its handler after the link opens.
		assertNotNull(activity.getHandler());
	}

	/** Job 99: a location fix in another city offers to switch to it; switching takes the fix's place. */
	@Test
	public void locationFixOffersTheLocatedCity() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = (ListView) home.findViewById(R.id.home_lv);
		// Waits for the home list to have an adapter before the location fix arrives.
		waitFor(() -> list.getAdapter() != null);
		BDLocation fix = new BDLocation();
		fix.setCity("北京");
		fix.setDistrict("朝阳区");
		fix.setLatitude(39.93);
		fix.setLongitude(116.42);
		fix.setAddrStr("北京市朝阳区建国路");
		// A fix in a city other than the current one makes home ask whether to switch.
		JobApp.getInstance().locationClient.handFix(fix);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("亲，您当前所在的城市是北京，是否切换？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the switch before the profile is read.
		idle();
		PerUser user = JobApp.getInstance().getPerUser();
		// Switching sets the profile's city and district ids to the values asserted here and takes
		// the fix's latitude.
		assertEquals(35, user.nowCityId);
		assertEquals(111, user.distId);
		assertEquals(39.93f, user.lat, 0.001f);
		assertEquals("北京", ((TextView) home.findViewById(R.id.tv_local)).getText().toString());
	}

	/** Job 100: with no map app, the address offers the map app's download, which opens in the browser. */
	@Test
	public void addressWithoutTheMapAppOffersItsDownload() throws Exception {
		// A posted job with an address, a work type and one detail entry, as the detail screen
		// shows it.
		JSONObject post = server.addJob(3, "帮忙搬家").fluentPut("addr", "南京东路1号").fluentPut("workTypeId", 23)
				.fluentPut("descr", JSON.parseArray("[{\"title\":\"找事详情\",\"value\":\"周六搬家\"}]"));
		// Round-tripping the server record through JSON builds the Job entity the screen expects
		// in its job extra.
		Intent intent = new Intent().putExtra("job", JSON.parseObject(post.toJSONString(), Job.class));
		ReleaseJobDetailActivity activity = Robolectric.buildActivity(ReleaseJobDetailActivity.class, intent).setup().get();
		// Tapping the address row looks for the map app and, finding none, asks to install it.
		activity.findViewById(R.id.tv_release_detail_dingwei).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", shadowOf(dialog).getMessage().toString());
		// Clears queued activities so the next one started after confirming is the download.
		shadowOf(JobApp.getInstance()).clearNextStartedActivities();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		Intent download = shadowOf(JobApp.getInstance()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		// Confirming opens the map app's download page in the browser.
		assertTrue(download.getDataString().contains("map.baidu.com"));
	}

	/** Job 101: the map screen (no in-code entry) opens with a map under its header. */
	@Test
	public void mapScreenShowsTheMap() {
		Intent intent = new Intent().putExtra("x", 121.463).putExtra("y", 31.2207);
		BaiDuMapActivity activity = Robolectric.buildActivity(BaiDuMapActivity.class, intent).setup().get();
		ViewGroup content = (ViewGroup) activity.findViewById(R.id.content);
		// The map view is the first child of the content layout, placed under the header.
		assertTrue(content.getChildAt(0) instanceof MapView);
		assertNotNull(activity.findViewById(R.id.ll_header_left));
	}
}
