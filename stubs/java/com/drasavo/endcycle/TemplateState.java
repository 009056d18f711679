/*
 * Stand-in for androidx.fragment.app.FragmentState, as the library copy SavedState names it: what a saved fragment
 * is made again from (its class name, arguments, name and tag), written to a parcel.
 */
package com.drasavo.endcycle;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Keeps four fields; androidx FragmentState also saves the fragment's saved state, its ids, its
 * container and its retain and hidden flags.
 */
public class TemplateState implements Parcelable {
	public final String className;
	public final Bundle arguments;
	public final String who;
	public final String tag;

	public TemplateState(Fragment fragment) {
		className = fragment.getClass().getName();
		arguments = fragment.arguments;
		who = fragment.who;
		tag = fragment.tag;
	}

	public TemplateState(Parcel in) {
		className = in.readString();
		arguments = in.readBundle();
		who = in.readString();
		tag = in.readString();
	}

	/** Makes the fragment again through the host. */
	public Fragment instantiate(ScreenHost host, Context context) {
		Fragment fragment = host.instantiateScreen(context, className, arguments);
		fragment.who = who;
		fragment.tag = tag;
		return fragment;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(className);
		out.writeBundle(arguments);
		out.writeString(who);
		out.writeString(tag);
	}

	public static final Parcelable.Creator<TemplateState> CREATOR = new Parcelable.Creator<TemplateState>() {
		@Override
		public TemplateState createFromParcel(Parcel in) {
			return new TemplateState(in);
		}

		@Override
		public TemplateState[] newArray(int size) {
			return new TemplateState[size];
		}
	};
}
