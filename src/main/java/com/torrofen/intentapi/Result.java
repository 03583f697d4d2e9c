/*
 * Outcome codes for print actions, each carrying a ResultType detail and passed between processes
 * as a Parcelable. The detail is kept on the enum constant itself, so setType on a constant
 * changes it for every holder of that constant. Parceling writes three strings in a fixed order:
 * constant name, type name, message.
 */
package com.torrofen.intentapi;

import android.os.Parcel;
import android.os.Parcelable;

public enum Result implements Parcelable {

    /** Action finished successful. */
    OK,
    /** Action was cancelled. */
    CANCEL,
    /** Discovering problem occurred */
    DISCOVER_ERROR,
    /** Printing error occurred */
    PRINTING_ERROR,
    /** Printer setup error occurred */
    SETUP_ERROR,
    /** License error */
    LICENSE_ERROR;
	
	private ResultType type = ResultType.EMPTY;
	
	public void setType(ResultType type) {
		this.type = type;
	}
	
	public ResultType getType() {
		// OK always reports ResultType.OK, whatever type was set.
		switch (this) {
		case OK:
			return ResultType.OK;

		default:
			return type;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}



	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// createFromParcel and readFromParcel both read these three strings in this same order.
		dest.writeString(this.name());
		dest.writeString(getType().name());
		dest.writeString(getType().getMessage());
	}
	
	public void readFromParcel(Parcel in) {
		// skip the stored constant name
		in.readString();
		// readFromParcel keeps this constant and only replaces its type and message.
		ResultType type = ResultType.valueOf(in.readString());
		type.setMessage(in.readString());
		this.setType(type);
	}
	
	public static final Parcelable.Creator<Result> CREATOR
	= new Parcelable.Creator<Result>() {
		public Result createFromParcel(Parcel in) {
			// valueOf throws IllegalArgumentException if the parcel holds a name that has no
			// matching constant.
			Result result = Result.valueOf(in.readString());
			ResultType type = ResultType.valueOf(in.readString());
			type.setMessage(in.readString());
			result.setType(type);
			return result;
		}

		public Result[] newArray(int size) {
			return new Result[size];
		}
	};
	
}
