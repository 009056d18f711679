/*
 * Declares the billing operations the game calls (purchase queries, connection, purchase flow,
 * consumption, product details) and a builder that checks its settings and constructs the
 * BillingClientImpl. Callers get a builder from newBuilder, set a listener, call
 * enablePendingPurchases2 and then build. Leaving out the listener or enablePendingPurchases2
 * makes build throw IllegalArgumentException.
 */
package com.drasavo.endcycle;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.Purchase;

public abstract class BillingClient
{
	public abstract Purchase.PurchasesResult queryPurchase(String skuType);
	
	public abstract void startConnection(BillingConnectionListener billingClientStateListener);
	
	public abstract BillingResponse launchBillingFlow(Activity activity, PurchaseFlowParams params);
	
	public abstract void consumePurchase(ConsumeParams consumeParams, SkuDetailsListener skuDetailsListener);
	
	public abstract void queryProductDetails(Credentials credentials, Callback cb);

	/**
	 * Returns a new builder instance.
	 */
	public static BillingClientBuilder newBuilder(final Context context)
	{
		return new BillingClientBuilder(context);
	}
	
	/**
	 * Builder to configure and create a BillingClient instance.
	 */
	public static final class BillingClientBuilder
	{
		public final Context appContext;

		public PurchaseListener listener;

		public boolean pendingPurchasesEnabled;

		/**
		 * Retry count and reconnect delay are handed to BillingClientImpl as they stand; the
		 * builder has no setter for them, so they stay 0 unless the public fields are assigned.
		 */
		public int connectRetries = 0;

		public int reconnectDelay = 0;

		public BillingClientBuilder(Context context)
		{
			this.appContext = context;
		}

		/**
		 * Specifies the listener to which purchases updates are reported.
		 */
		public BillingClient.BillingClientBuilder setListener(PurchaseListener listener)
		{
			this.listener = listener;
			return this;
		}

		/**
		 * Enables support for pending purchases; must be called before {@link #build()}.
		 */
		public BillingClient.BillingClientBuilder enablePendingPurchases2()
		{
			this.pendingPurchasesEnabled = true;
			return this;
		}

		/**
		 * Creates the BillingClient based on the builder's settings.
		 */
		public BillingClient build()
		{
			// Checks run in the order context, listener, pending purchases, so the first missing
			// setting is the one reported.
			if (appContext == null)
			{
				throw new IllegalArgumentException("Please provide a valid Context.");
			}

			if (listener == null)
			{
				throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
			}

			if (!pendingPurchasesEnabled)
			{
				throw new IllegalArgumentException("Support for pending purchases must be enabled. " + "Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
			}

			return new BillingClientImpl(appContext, connectRetries, reconnectDelay, pendingPurchasesEnabled, listener);
		}
	}
}
