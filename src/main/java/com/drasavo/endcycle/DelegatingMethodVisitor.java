/*
 * Base of a chain of method visitors: each visit call is passed unchanged to the delegate when one
 * is set and does nothing otherwise, returning null where an AnnotationVisitor is expected.
 * Subclasses override single visits to change or observe the stream while the rest pass through.
 * The api level fixed at construction picks which method-instruction form reaches the delegate,
 * and below 327680 it makes the type-annotation and parameter visits throw. Because delegate is
 * public and not final, the chain can be relinked after construction.
 */
package com.drasavo.endcycle;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.TypePath;

/**
 * Visits a method and forwards every call to an optional delegate visitor.
 */
public abstract class DelegatingMethodVisitor {
	/**
	 * Either 262144 or 327680, as checked by the constructor; methods compare it with 327680 to
	 * gate the newer visits.
	 */
	public final int api;
	/**
	 * The method visitor to which this adapter delegates calls. May be <tt>null</tt>.
	 */
	public DelegatingMethodVisitor delegate;

	/**
	 * A visitor built this way has no delegate, so every visit is a no-op until delegate is
	 * assigned.
	 */
	public DelegatingMethodVisitor (final int api) {
		this(api, null);
	}

	public DelegatingMethodVisitor (final int api, final DelegatingMethodVisitor methodVisitor) {
		// Only the two supported API levels are accepted
		if (api != 262144 && api != 327680) {
			throw new IllegalArgumentException();
		}
		this.api = api;
		this.delegate = methodVisitor;
	}

	// -------------------------------------------------------------------------
	// Annotations and non standard attributes
	// -------------------------------------------------------------------------

	public AnnotationVisitor visitAnnotationDefault () {
		// Every forwarding method follows this pattern: the delegate's result when a delegate is
		// set, and null otherwise.
		if (delegate != null) {
			return delegate.visitAnnotationDefault();
		}
		return null;
	}

	public AnnotationVisitor visitAnnotation (final String desc, final boolean visible) {
		if (delegate != null) {
			return delegate.visitAnnotation(desc, visible);
		}
		return null;
	}

	public AnnotationVisitor visitTypeAnnotation (final int typeRef, final TypePath typePath, final String desc, final boolean visible) {
		// At the lower level this throws a bare RuntimeException even when no delegate is set,
		// because the level check comes before the null test.
		if (api < 327680) {
			throw new RuntimeException();
		}
		if (delegate != null) {
			return delegate.visitTypeAnnotation(typeRef, typePath, desc, visible);
		}
		return null;
	}

	public AnnotationVisitor visitInsnTypeAnnotation (final int typeRef, final TypePath typePath, final String desc, final boolean visible) {
		if (api < 327680) {
			throw new RuntimeException();
		}
		if (delegate != null) {
			return delegate.visitInsnTypeAnnotation(typeRef, typePath, desc, visible);
		}
		return null;
	}

	public void visitCode () {
		if (delegate != null) {
			delegate.visitCode();
		}
	}

	public void visitFrame (final int type, final int nLocal, final Object[] local, final int nStack, final Object[] stack) {
		if (delegate != null) {
			delegate.visitFrame(type, nLocal, local, nStack, stack);
		}
	}

	// -------------------------------------------------------------------------
	// Normal instructions
	// -------------------------------------------------------------------------

	public void visitInsn (final int opcode) {
		if (delegate != null) {
			delegate.visitInsn(opcode);
		}
	}

	public void visitIntInsn (final String opcode, final int operand) {
		if (delegate != null) {
			delegate.visitIntInsn(opcode, operand);
		}
	}

	public void visitVarInsn (final int opcode, final int var) {
		if (delegate != null) {
			delegate.visitVarInsn(opcode, var);
		}
	}

	public void visitTypeInsn (final int opcode, final String type) {
		if (delegate != null) {
			delegate.visitTypeInsn(opcode, type);
		}
	}

	public void visitFieldInsn (final int opcode, final String owner, final String name, final String desc) {
		if (delegate != null) {
			delegate.visitFieldInsn(opcode, owner, name, desc);
		}
	}

	/**
	 * Form without the interface flag; on API 327680 and later it forwards to the five argument form.
	 */
	public void visitMethodInsnCompat (final int opcode, final String owner, final String name, final String desc) {
		// At 327680 or above, the four-argument call becomes a five-argument one whose interface
		// flag is derived as opcode == 185; for example, opcode 182 gives false. With this class's
		// visitMethodInsn, the delegate then receives the five-argument form.
		if (api >= 327680) {
			visitMethodInsn(opcode, owner, name, desc, opcode == 185);
			return;
		}
		// Below 327680 the call reaches the delegate's four-argument form unchanged.
		if (delegate != null) {
			delegate.visitMethodInsnCompat(opcode, owner, name, desc);
		}
	}

	public void visitMethodInsn (final int opcode, final String owner, final String name, final String desc, final boolean itf) {
		// Below 327680 the five-argument call is checked and lowered to the four-argument form. A
		// flag that disagrees with opcode 185 throws because the lower form cannot carry it; for
		// example, true on opcode 184 fails. The two methods call each other only on opposite api
		// branches, so the pair does not recurse.
		if (api < 327680) {
			if (itf != (opcode == 185)) {
				throw new IllegalArgumentException("INVOKESPECIAL/STATIC on interfaces require ASM 5");
			}
			visitMethodInsnCompat(opcode, owner, name, desc);
			return;
		}
		if (delegate != null) {
			delegate.visitMethodInsn(opcode, owner, name, desc, itf);
		}
	}

	public void visitInvokeDynamicInsn (final String name, final String desc, final ArtifactKey branchHandle, final Object... branchArgs) {
		if (delegate != null) {
			delegate.visitInvokeDynamicInsn(name, desc, branchHandle, branchArgs);
		}
	}

	public void visitJumpInsn (final int opcode, final CodeLabel label) {
		if (delegate != null) {
			delegate.visitJumpInsn(opcode, label);
		}
	}

	// -------------------------------------------------------------------------
	// Special instructions
	// -------------------------------------------------------------------------

	public void visitLabel (final CodeLabel label) {
		if (delegate != null) {
			delegate.visitLabel(label);
		}
	}

	public void visitLdcInsn (final Object cst) {
		if (delegate != null) {
			delegate.visitLdcInsn(cst);
		}
	}

	public void visitIincInsn (final int var, final int increment) {
		if (delegate != null) {
			delegate.visitIincInsn(var, increment);
		}
	}

	/**
	 * The labels array is passed on as given; its length is not checked against max - min + 1.
	 */
	public void visitTableSwitchInsn (final int min, final int max, final CodeLabel dflt, final CodeLabel... labels) {
		if (delegate != null) {
			delegate.visitTableSwitchInsn(min, max, dflt, labels);
		}
	}

	public void visitLookupSwitchInsn (final CodeLabel dflt, final int[] keys, final CodeLabel[] labels) {
		if (delegate != null) {
			delegate.visitLookupSwitchInsn(dflt, keys, labels);
		}
	}

	public void visitMultiANewArrayInsn (final int desc, final int dims) {
		if (delegate != null) {
			delegate.visitMultiANewArrayInsn(desc, dims);
		}
	}

	/**
	 * Unlike the type-annotation visits, this one has no api check and forwards at either level.
	 */
	public AnnotationVisitor visitInsnAnnotation (final int branchTypeRef, final String branchDesc, final boolean branchVisible) {
		if (delegate != null) {
			return delegate.visitInsnAnnotation(branchTypeRef, branchDesc, branchVisible);
		}
		return null;
	}

	// -------------------------------------------------------------------------
	// Exceptions table entries, debug information, max stack and max locals
	// -------------------------------------------------------------------------

	public void visitTryCatchBlock (final CodeLabel start, final CodeLabel end, final CodeLabel handler, final String type) {
		if (delegate != null) {
			delegate.visitTryCatchBlock(start, end, handler, type);
		}
	}

	public void visitLocalVariable (final String name, final String desc, final String signature, final CodeLabel start, final CodeLabel end,
			final int index) {
		if (delegate != null) {
			delegate.visitLocalVariable(name, desc, signature, start, end, index);
		}
	}

	public void visitLineNumber (final Attribute line) {
		if (delegate != null) {
			delegate.visitLineNumber(line);
		}
	}

	public void visitNumberedLabel (final int number, final CodeLabel label) {
		if (delegate != null) {
			delegate.visitNumberedLabel(number, label);
		}
	}

	public AnnotationVisitor visitLocalVariableAnnotation (final int typeRef, final TypePath typePath, final CodeLabel[] start,
			final CodeLabel[] end, final int[] index, final String desc, final boolean visible) {
		// It has the same level gate as the other type-annotation visits: below 327680 it throws
		// before the delegate is consulted.
		if (api < 327680) {
			throw new RuntimeException();
		}
		if (delegate != null) {
			return delegate.visitLocalVariableAnnotation(typeRef, typePath, start, end, index, desc, visible);
		}
		return null;
	}

	/**
	 * The stack and locals sizes are forwarded as given; nothing here computes or checks them.
	 */
	public void visitMaxs (final int maxStack, final int maxLocals) {
		if (delegate != null) {
			delegate.visitMaxs(maxStack, maxLocals);
		}
	}

	/**
	 * Ends the visit for this link and, through the delegate, for the rest of the chain.
	 */
	public void visitEnd () {
		if (delegate != null) {
			delegate.visitEnd();
		}
	}

	public void visitAnnotationParameter (final String name, final int parameter) {
		// Parameter visits are refused below 327680 as well.
		if (api < 327680) {
			throw new RuntimeException();
		}
		if (delegate != null) {
			delegate.visitAnnotationParameter(name, parameter);
		}
	}

	public AnnotationVisitor visitLocalVariableTypeAnnotation (final int typeRef, final TypePath typePath, final String desc, final boolean visible) {
		if (api < 327680) {
			throw new RuntimeException();
		}
		if (delegate != null) {
			return delegate.visitLocalVariableTypeAnnotation(typeRef, typePath, desc, visible);
		}
		return null;
	}
}
