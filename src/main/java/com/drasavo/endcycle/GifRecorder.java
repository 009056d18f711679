/*
 * Collects raw RGB frames in pendingFrames and, when run, writes them in order into an animated
 * GIF on external storage. The file name is picked at construction so that no existing file is
 * overwritten. Each frame is turned into ARGB in a single reused image. Pixels that match the last
 * color written at that spot become transparent, so previousPixels carries state from one frame to
 * the next. run empties the list as it writes, and on any failure it throws away the frames that
 * remain.
 */
package com.drasavo.endcycle;

import com.badlogic.gdx.Gdx;
import com.drasavo.endcycle.utils.gif.GifSequenceWriter;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferInt;
import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.imageio.stream.FileImageOutputStream;

public class GifRecorder implements Runnable {

  private static final Hashtable<String, Object> dummyHashtable = new Hashtable<>();

  public final int width, height, frameRate;

  public final String fileName;
  public List<byte[]> pendingFrames;
  public int framesWritten;

  public final BufferedImage frameImage;
  /**
   * Holds the last color written at each pixel. It starts all zero, and every written pixel has
   * alpha 0xFF, so the first frame is always written in full.
   */
  public int[] previousPixels;

  /**
   * capacity only sizes the list at the start; more frames can be added.
   */
  public GifRecorder(int capacity, int frameRate, int width, int height) {
    this.fileName = this.generateFileName();
    this.frameRate = frameRate;
    this.width = width;
    this.height = height;
    this.pendingFrames = new ArrayList<>(capacity);
    this.frameImage = createFrameImage();
  }

  public final String generateFileName() {
    final String extension = ".gif";
    String timestamp = ReplayTimestamps.now();
    final String baseName = "Pictures/EndCycle VS/EndCycle Gif " + timestamp + extension;
    String resName = baseName;
    File resHandle = fileFor(resName);
    int counter = 0;
    while(resHandle.exists()) {
      // On a clash a counter goes before the extension, giving "… 0.gif", then "… 1.gif", and so
      // on until a free name is found.
      resName = baseName.replace(extension, " " + counter + extension);
      resHandle = fileFor(resName);
      counter++;
    }
    return resName;
  }

  public final BufferedImage createFrameImage() {
    BufferedImage result = new BufferedImage(width, height, getImageType());
    final DataBuffer buffer = result.getRaster().getDataBuffer();
    final int bufferSize = buffer.getSize();
    // TYPE_INT_ARGB_PRE stores one int per pixel, so this array has width*height entries, matching
    // the pixel index used in drawFrame.
    previousPixels = new int[bufferSize];
    return result;
  }

  public boolean hasNoFrames() {
    return pendingFrames.size() == 0;
  }

  @Override
  public void run() {
    pendingFrames.size();
    final File resHandle = fileFor(fileName);
    // Creates the "Pictures/EndCycle VS" folders if they don't exist, before the stream opens the
    // file.
    resHandle.getParentFile().mkdirs();
    Gdx.app.debug("GIF Maker","Starting...");
    try (FileImageOutputStream output = new FileImageOutputStream(resHandle)) {
      // The frame delay is in whole milliseconds, for example frameRate 30 gives 1000/30f = 33.3,
      // truncated to 33.
      GifSequenceWriter writer = new GifSequenceWriter(output, this.frameImage, (int) (1000 / (float) frameRate));
      while (pendingFrames.size() > 0) {
        // Taking from the front writes frames in the order they were added.
        byte[] frame = pendingFrames.remove(0);
        this.drawFrame(frame, frameImage.getRaster().getDataBuffer());
        writer.write(frameImage);
        framesWritten++;
        // Logs progress every frameRate*0.2 frames, for example every 6 frames at 30 fps, which is
        // every 0.2 s of output.
        if(framesWritten % (int)(frameRate * 0.2f) == 0){
          Gdx.app.debug("GIF Maker","Time " + (float)framesWritten / (float)frameRate + " seconds / " + (float)pendingFrames.size() / frameRate + " seconds remaining!");
        }
      }

      writer.close();

      Gdx.app.debug("GIF Maker","Successfully recorded GIF!");
      Gdx.app.debug("GIF Maker","Time " + (float)framesWritten / (float)frameRate + " sec.");
      Gdx.app.debug("GIF Maker","File name: " + resHandle.getName());
      // Multiplying bytes by 1e-6 gives megabytes.
      Gdx.app.debug("GIF Maker","File size: " + resHandle.length() * 1e-6 + "MB");
    } catch (Exception e) {
      e.printStackTrace();
      // After a failure the remaining frames are dropped, so hasNoFrames then reports true.
      pendingFrames.clear();
    }
    System.gc();
  }

  public final File fileFor(String baseName) {
    return Gdx.files.external(baseName).file();
  }

  /**
   * Writes an RGB frame into the buffer, leaving pixels that did not change since the previous frame transparent.
   */
  public final void drawFrame(byte[] frame, DataBuffer buffer) {
    // The cast relies on the int-backed buffer that TYPE_INT_ARGB_PRE provides.
    int[] data = ((DataBufferInt) buffer).getData();
    int index = 0;
    // Each pixel takes three bytes in r, g, b order, so frame.length/3 pixels are read. For
    // example, bytes (-1, 0, -128) give 0xFFFF0080.
    for (int i = 0, r = 0, g = 1, b = 2; i < frame.length / 3; i++, r += 3, g += 3, b += 3) {
      int pixel = 0xFF << 24 | (toUnsigned(frame[r]) << 16) | (toUnsigned(frame[g]) << 8) | toUnsigned(frame[b]);
      if (previousPixels[i] == pixel) {
        // Fully transparent means "unchanged". previousPixels is not updated here, so the stored
        // color stays the last one actually written.
        data[index] = 0x00000000;
      } else {
        previousPixels[i] = pixel;
        data[index] = pixel;
      }
      index++;
    }
  }

  /**
   * Converts a signed byte to its unsigned value (0-255).
   *
   * @param b The byte to convert to an unsigned integer.
   * @return An unsigned integer.
   */
  public static int toUnsigned(byte b) {
    // Adds 256 to negative bytes, so -1 becomes 255 and -128 becomes 128.
    int i = b;
    if (b < 0) {
      i += 256;
    }
    return i;
  }

  public final int getImageType() {
    // The alpha channel is what lets unchanged pixels be written as transparent.
    return BufferedImage.TYPE_INT_ARGB_PRE;
  }
}
