/*
 * Exercises the remote-handling screens against the stub server. Two tests first submit a single
 * signature through AccidentManager before opening a verification screen. Those screens set their
 * button text from the loaded answer, and the tests wait for that text before clicking. The photo
 * test goes from a refused check to retaking the one refused photo. It writes a stored image into
 * the file the screen handed to the camera, then returns to the verification screen. The last test
 * checks that the remote form's result still carries the accident number after an answer without
 * one.
 */
package com.zenmetec.app.ui.activity.accident;

import static com.zenmetec.app.ui.activity.accident.AccidentSelfFixTest.dialogText;
import static com.zenmetec.app.ui.activity.myillegal.ViolationSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.zenmetec.app.manager.Manager;
import com.zenmetec.app.manager.accident.AccidentManager;
import com.zenmetec.app.services.entity.accident.AccidentInfoEntity;
import com.zenmetec.app.ui.R;
import com.zenmetec.app.ui.dialog.SelectPictureDialog;
import com.zenmetec.app.ui.entity.accident.TotalAccidentEntity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubs.server.StubServer;

/**
 * Remote handling: the police's conclusion is shown, a refused photo is taken again and uploaded,
 * the photos go back for checking.
 */
@RunWith(RobolectricTestRunner.class)
public class AccidentRemoteTest {

	@BeforeClass
	public static void startServer() throws Exception {
		StubServer.start();
	}

	@AfterClass
	public static void stopServer() {
		StubServer.stop();
	}

	@Test
	public void refusedPhotoIsTakenAgainAndSent() throws Exception {
		login();
		// The signature is submitted straight to the server before the screen opens, setting up
		// the state this flow starts from.
		Manager.INSTANCE.create(AccidentManager.class).submitSingleSignature();
		VerifyRemoteInfoActivity verify = open(VerifyRemoteInfoActivity.class,
				new Intent().putExtra("entity", new TotalAccidentEntity()));
		TextView result = (TextView) verify.findViewById(R.id.verify_result_textView);
		Button next = (Button) verify.findViewById(R.id.btn_next);
		// The button text shows that the loaded answer has been applied; 重新拍照 marks the refused
		// case.
		waitFor(() -> "重新拍照".equals(next.getText().toString()));
		// Kept so the later wait can tell when the result text has been replaced.
		String refused = result.getText().toString();
		next.performClick();

		ReuploadPhotoActivity reupload = follow(ReuploadPhotoActivity.class);
		GridView grid = (GridView) reupload.findViewById(R.id.gridView);
		// Only the refused photo is offered for retaking, so the grid holds exactly one entry.
		assertEquals(1, grid.getAdapter().getCount());
		// The handler is called directly with a null view; with the photo not yet retaken, its
		// dialog names the missing part.
		reupload.onNext(null);
		assertTrue(dialogText().contains("碰撞部位 未上传"));

		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		// The grid click shows a SelectPictureDialog; its camera choice is invoked on the
		// activity, which starts the camera for a result.
		reupload.onTakePic((SelectPictureDialog) ShadowDialog.getLatestDialog());
		Intent camera = shadowOf(reupload).getNextStartedActivityForResult().intent;
		// No camera runs under Robolectric, so a real image is written into the file the activity
		// set up as currentPhoto before the result is delivered.
		try (FileOutputStream out = new FileOutputStream(reupload.currentPhoto.file)) {
			out.write(Files.readAllBytes(Paths.get("stubs/server/data/pic/wf1.png")));
		}
		// Delivered with RESULT_OK and an empty intent, so the photo the activity uploads can only
		// come from the file written above.
		shadowOf(reupload).receiveResult(camera, Activity.RESULT_OK, new Intent());
		// uploadCount reaching 1 shows the retaken photo's upload has completed before next is
		// pressed.
		waitFor(() -> reupload.currentPhoto.uploadCount == 1);

		reupload.onNext(null);
		waitFor(reupload::isFinishing);
		// checked again: the refusal gives way to the police's checking, whose button goes back
		VerifyRemoteInfoActivity checking = follow(VerifyRemoteInfoActivity.class);
		TextView again = (TextView) checking.findViewById(R.id.verify_result_textView);
		// The new result text only has to differ from the refusal kept earlier; its wording is not
		// pinned.
		waitFor(() -> !refused.equals(again.getText().toString()));
		assertEquals("返回", ((Button) checking.findViewById(R.id.btn_next)).getText().toString());
	}

	@Test
	public void oneSignatureWaitsForTheOther() throws Exception {
		login();
		Manager.INSTANCE.create(AccidentManager.class).submitSingleSignature();
		VerifySignatureActivity verify = open(VerifySignatureActivity.class, new Intent().putExtra("entity", new TotalAccidentEntity()));
		// signed by one party: the screen waits (返回 closes it) rather than asking for a signature
		Button next = (Button) verify.findViewById(R.id.btn_next);
		waitFor(() -> "返回".equals(next.getText().toString()));
		next.performClick();
		assertTrue(verify.isFinishing());
		// 返回 only closes the screen; no further activity is started.
		assertEquals(null, shadowOf(verify).getNextStartedActivity());
	}

	/** The remote form's loaded information goes back with the accident's number, also when the answer does not repeat it. */
	@Test
	public void remoteFormKeepsTheAccidentNumber() throws Exception {
		login();
		// Set before opening, so the form loads this accident and the returned entity can be
		// compared with it.
		AccidentManager.accidentNo = "440100202612140004";
		RemoteFixActivity form = open(RemoteFixActivity.class, new Intent().putExtra("entity", new TotalAccidentEntity()));
		TextView place = (TextView) form.findViewById(R.id.sgdd_TextView);
		waitFor(() -> place.getText().length() > 0);
		// After the real load, an answer with no number is delivered by hand; the returned entity
		// must still carry the number set above.
		form.onSuccess(new AccidentInfoEntity());
		// The back press finishes the form and sets the result that the shadow returns below.
		form.onBackPressed();
		TotalAccidentEntity back = (TotalAccidentEntity) shadowOf(form).getResultIntent().getSerializableExtra("entity");
		assertEquals("440100202612140004", back.userInfo.jbbh);
	}
}
