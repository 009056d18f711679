/*
 * Abstract operation set over contexts, bit streams and frame decoders. VARIANTS holds one shared
 * instance each of EvaluateOp and CombineOp.
 */
package com.drasavo.endcycle;

public abstract class Visitor {
	
	// Shared instances of the implementations
	public static Visitor[] VARIANTS = {
		new EvaluateOp(),
		new CombineOp()
	};
	
	public abstract Object apply(Context2 n, Insets parent, Object obj);
	public abstract Object resolve(StreamInfo s, BitStream b);
	public abstract Object combine(FrameDecoder d, Object first, Object second);
	public abstract int evaluate(FrameDecoder d, Object base, Object effect_mod, float[] effects);
	public abstract void consume(Object acc);

}
