/*
 * The constructor builds one set of frame metadata from the sample image, sets its timing,
 * disposal and looping entries, then opens a write sequence on the stream; write adds each frame
 * with that same metadata and param, and close ends the sequence. Calls must follow that order,
 * and close leaves the ImageOutputStream itself open for the caller.
 */
package com.drasavo.endcycle.utils.gif;

import java.awt.image.RenderedImage;
import java.io.IOException;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageTypeSpecifier;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.metadata.IIOMetadata;
import javax.imageio.metadata.IIOMetadataNode;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes images as the frames of a looping animated GIF through ImageIO. Transparent pixels
 * keep what the frame before showed there.
 */
public class GifSequenceWriter {

	public final ImageWriter writer;
	public final ImageWriteParam param;
	public final IIOMetadata metadata;

	/**
	 * @param output  where the GIF goes
	 * @param first   an image of the type and size of every frame; it is not written
	 * @param delayMs time each frame is shown
	 */
	public GifSequenceWriter(ImageOutputStream output, RenderedImage first, int delayMs) throws IOException {
		// Takes the first writer ImageIO lists for the gif suffix; with none, next() throws
		// NoSuchElementException.
		writer = ImageIO.getImageWritersBySuffix("gif").next();
		param = writer.getDefaultWriteParam();
		// Metadata comes from the first image's type only, so every written frame is described as
		// that type.
		metadata = writer.getDefaultImageMetadata(ImageTypeSpecifier.createFromRenderedImage(first), param);

		String format = metadata.getNativeMetadataFormatName();
		IIOMetadataNode root = (IIOMetadataNode) metadata.getAsTree(format);
		IIOMetadataNode control = child(root, "GraphicControlExtension");
		control.setAttribute("disposalMethod", "doNotDispose");
		control.setAttribute("userInputFlag", "FALSE");
		// GIF delays count hundredths of a second.
		control.setAttribute("delayTime", Integer.toString(delayMs / 10));

		// The NETSCAPE2.0 extension with a loop count of 0 repeats the animation forever.
		IIOMetadataNode loop = new IIOMetadataNode("ApplicationExtension");
		loop.setAttribute("applicationID", "NETSCAPE");
		loop.setAttribute("authenticationCode", "2.0");
		loop.setUserObject(new byte[]{1, 0, 0});
		child(root, "ApplicationExtensions").appendChild(loop);
		// Writes the edited tree back into the metadata; the frames get these settings only
		// through this call.
		metadata.setFromTree(format, root);

		writer.setOutput(output);
		// Null means no stream metadata; writeToSequence works only after this call.
		writer.prepareWriteSequence(null);
	}

	public void write(RenderedImage image) throws IOException {
		writer.writeToSequence(new IIOImage(image, null, metadata), param);
	}

	public void close() throws IOException {
		writer.endWriteSequence();
	}

	/**
	 * The node's child of that name, added when missing.
	 */
	public static IIOMetadataNode child(IIOMetadataNode node, String name) {
		// Matches names ignoring case and returns the first match; otherwise a new empty child is
		// appended, which is how ApplicationExtensions is added when the default tree has none.
		for (int i = 0; i < node.getLength(); i++) {
			if (node.item(i).getNodeName().equalsIgnoreCase(name)) {
				return (IIOMetadataNode) node.item(i);
			}
		}
		IIOMetadataNode child = new IIOMetadataNode(name);
		node.appendChild(child);
		return child;
	}
}
