/*
 * Checks that a Result crosses a Parcel with its ResultType and message, and the rules for setting
 * them. Result and ResultType values are shared constants, so what a test sets on them stays on
 * them for the rest of the run.
 */
package com.torrofen.intentapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTest {

	private static Parcel written(Result result, ResultType type, String message) {
		type.setMessage(message);
		result.setType(type);
		Parcel parcel = Parcel.obtain();
		result.writeToParcel(parcel, 0);
		// Resetting the type to EMPTY and clearing the message after writing means the read-back
		// values can only have come from the parcel.
		result.setType(ResultType.EMPTY);
		type.setMessage("");
		parcel.setDataPosition(0);
		return parcel;
	}

	@Test
	public void resultCrossesParcelWithItsTypeAndMessage() {
		Result read = Result.CREATOR.createFromParcel(written(Result.PRINTING_ERROR, ResultType.ERROR_SMB, "share not found"));
		// Reading gives back the same constant, not a new Result.
		assertSame(Result.PRINTING_ERROR, read);
		assertSame(ResultType.ERROR_SMB, read.getType());
		assertEquals("share not found", read.getType().getMessage());

		Result.CANCEL.readFromParcel(written(Result.SETUP_ERROR, ResultType.ERROR_DRIVER, "no driver"));
		assertSame(ResultType.ERROR_DRIVER, Result.CANCEL.getType());
		assertEquals("no driver", Result.CANCEL.getType().getMessage());
	}

	@Test
	public void messageAndTypeRules() {
		ResultType.ERROR_CLOUD.setMessage("offline");
		// A null message is ignored and keeps "offline"; OK always reports "OK", and Result.OK
		// keeps ResultType.OK whatever type is set.
		ResultType.ERROR_CLOUD.setMessage(null);
		assertEquals("offline", ResultType.ERROR_CLOUD.getMessage());

		ResultType.OK.setMessage("done");
		assertEquals("OK", ResultType.OK.getMessage());

		Result.OK.setType(ResultType.ERROR_INTERNAL);
		assertSame(ResultType.OK, Result.OK.getType());
	}
}
