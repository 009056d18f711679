/*
 * Declares a binder callback interface, since it extends IInterface, through which results are
 * handed back to a caller. Most methods take a single DataHolder. The rest carry an int code with
 * a Bundle, String, flag or ParcelableResult, or they pass string arrays alongside a DataHolder,
 * DriveContents, a MessagePayload, a Status, an array of DataHolders, or nothing at all. The
 * interface only fixes the signatures; which method gets which result is up to the code that
 * implements and calls it.
 */
package com.drasavo.endcycle;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

public interface DataHolderCallback extends IInterface {
   void onResultA(DataHolder data);

   void onResultB(DataHolder data);

   void onResultC(DataHolder data);

   void onResultD(DataHolder data);

   void onResultE(DataHolder data);

   void onResultF(DataHolder data);

   void onResultG(DataHolder data);

   void onResultH(DataHolder data);

   void onResultI(DataHolder data);

   void onResultJ(DataHolder data);

   void onResultK(DataHolder data);

   void onResultL(DataHolder data);

   void onResultM(DataHolder data);

   void onResultN(DataHolder data);

   void onResultO(DataHolder data);

   void onResultP(DataHolder data);

   void onResultQ(DataHolder data);

   void onResultR(DataHolder data);

   void onResultS(DataHolder data);

   void onResultT(DataHolder data);

   void onResultU(DataHolder data);

   void onResultV(DataHolder data);

   void onResultW(DataHolder data);

   void onResultX(DataHolder data);

   /**
    * Carries an int index between the code and the text.
    */
   void onResultIndexedString(int code, int index, String text);

   void onResultBundle(int code, Bundle bundle);

   /**
    * Passes a result code together with a ParcelableResult.
    */
   void onResultCallback(int code, ParcelableResult result);

   void onResultString(int code, String text);

   /**
    * Pairs a code and text with a boolean flag.
    */
   void onResultStringFlag(int code, String text, boolean flag);

   void onResultFlag(int code, boolean flag);

   void onResultAll(DataHolder data);

   /**
    * Delivers two DataHolders in one call.
    */
   void onResultPair(DataHolder first, DataHolder second);

   /**
    * Passes a DriveContents object alongside the data.
    */
   void onResultWithCallback(DataHolder data, DriveContents contents);

   /**
    * Takes the data, a string and three separate DriveContents arguments, in that order.
    */
   void onResultQuery(DataHolder data, String text, DriveContents first, DriveContents second, DriveContents third);

   void onResultStrings(DataHolder data, String[] values);

   /**
    * Takes only a MessagePayload, with no code and no DataHolder.
    */
   void onResultStatus(MessagePayload payload);

   void onResultText(String text);

   /**
    * Receives several DataHolders at once as an array.
    */
   void onResultArray(DataHolder[] data);

   void onResultCodeB(int code);

   void onResultCodeBundleB(int code, Bundle bundle);

   void onResultCodeStringB(int code, String text);

   void onResultDataB(DataHolder data);

   /**
    * Pairs the data with an array of strings.
    */
   void onResultDataStringsB(DataHolder data, String[] values);

   void onResultTextB(String text);

   void onResultCodeC(int code);

   void onResultCodeBundleC(int code, Bundle bundle);

   void onResultCodeStringC(int code, String text);

   void onResultDataC(DataHolder data);

   void onResultDataStringsC(DataHolder data, String[] values);

   void onResultTextC(String text);

   void onResultCodeD(int code);

   void onResultCodeBundleD(int code, Bundle bundle);

   void onResultCodeStringD(int code, String text);

   /**
    * Unlike the methods around it, this one takes a Status object instead of an int code.
    */
   void onResultStatusD(Status status);

   void onResultDataD(DataHolder data);

   void onResultDataStringsD(DataHolder data, String[] values);

   void onResultTextD(String text);

   void onResultCodeBundleE(int code, Bundle bundle);

   void onResultCodeStringE(int code, String text);

   void onResultDataE(DataHolder data);

   void onResultDataStringsE(DataHolder data, String[] values);

   void onResultTextE(String text);

   void onResultCodeF(int code);

   void onResultDataF(DataHolder data);

   void onResultDataStringsF(DataHolder data, String[] values);

   /**
    * Takes no arguments, so the call itself is the only signal.
    */
   void onResultEmpty();

   void onResultCodeG(int code);

   void onResultDataG(DataHolder data);

   void onResultCodeH(int code);

   void onResultDataH(DataHolder data);

   void onResultDataI(DataHolder data);

   void onResultCodeJ(int code);

   void onResultDataJ(DataHolder data);

   void onResultCodeK(int code);

   void onResultDataK(DataHolder data);

   void onResultCodeL(int code);

   void onResultDataL(DataHolder data);

   void onResultDataM(DataHolder data);

   void onResultDataN(DataHolder data);

   void onResultDataO(DataHolder data);

   void onResultDataP(DataHolder data);

   void onResultDataQ(DataHolder data);

   void onResultDataR(DataHolder data);

   void onResultDataS(DataHolder data);

   void onResultDataT(DataHolder data);

   void onResultDataU(DataHolder data);

   void onResultDataV(DataHolder data);

   void onResultDataW(DataHolder data);

   void onResultDataX(DataHolder data);

   void onResultDataY(DataHolder data);

   void onResultDataZ(DataHolder data);
}
