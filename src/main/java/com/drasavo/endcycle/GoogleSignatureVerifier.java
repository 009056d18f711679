package com.drasavo.endcycle;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Log;

/**
 * Signature verifier for Google application signatures.
 */
public class GoogleSignatureVerifier
{
	public static GoogleSignatureVerifier instance;
	public final Context appContext;

	public GoogleSignatureVerifier(Context context)
	{
		// Stores the application context, not the caller's.
		this.appContext = context.getApplicationContext();
	}

	/**
	 * Returns the instance of {@link GoogleSignatureVerifier} for the provided {@code context}.
	 *
	 * @param context (non-null) {@link Context}
	 *
	 * @return {@link GoogleSignatureVerifier} instance.
	 */
	public static GoogleSignatureVerifier getInstance(Context context)
	{
		Preconditions.checkNotNull(context);
		// Instance is created once under the class lock; later contexts are ignored.
		synchronized(GoogleSignatureVerifier.class)
		{
			if(instance == null)
			{
				AppContextHolder.init(context);
				instance = new GoogleSignatureVerifier(context);
			}

			return instance;
		}
	}

	public static ByteBacked matchSignature(PackageInfo packageInfo, ByteBacked... expected)
	{
		Signature[] signatures = packageInfo.signatures;
		if(signatures == null)
		{
			return null;
		}
		else if(signatures.length != 1)
		{
			Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
			return null;
		}
		else
		{
			PrefixBytes actual = new PrefixBytes(packageInfo.signatures[0].toByteArray());

			for(int i = 0; i < expected.length; ++i)
			{
				if(expected[i].equals(actual))
				{
					return expected[i];
				}
			}

			return null;
		}
	}

	public static boolean isGoogleSignature(PackageInfo packageInfo, boolean includeTestKeys)
	{
		if(packageInfo != null && packageInfo.signatures != null)
		{
			ByteBacked match;
			if(includeTestKeys)
			{
				// With test keys, every entry in MoveTypes.moveTypes is accepted; without them,
				// only the first.
				match = matchSignature(packageInfo, MoveTypes.moveTypes);
			}
			else
			{
				ByteBacked[] releaseKeys = new ByteBacked[]{MoveTypes.moveTypes[0]};
				match = matchSignature(packageInfo, releaseKeys);
			}

			if(match != null)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns {@code true} if the supplied {@link PackageInfo} is signed with an expected
	 * Google signature.
	 *
	 * @param packageInfo (nullable) {@link PackageInfo}
	 *
	 * @return {@code true} if the provided package is signed by Google.
	 */
	public boolean isGoogleSignedPackage(PackageInfo packageInfo)
	{
		if(packageInfo == null)
		{
			return false;
		}
		else if(isGoogleSignature(packageInfo, false))
		{
			return true;
		}
		else
		{
			if(isGoogleSignature(packageInfo, true))
			{
				if(PlayServicesUtil.acceptsTestKeys(this.appContext))
				{
					return true;
				}

				Log.w("GoogleSignatureVerifier", "Test-keys aren't accepted on this build.");
			}

			return false;
		}
	}
}
