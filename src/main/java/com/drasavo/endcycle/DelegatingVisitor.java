/*
 * Base visitor that passes each class-structure event to an optional next visitor in a chain. Void
 * events do nothing when no delegate is set, and events that return a sub-visitor return null.
 * Subclasses override the events they need and call super to keep forwarding. The api level is
 * fixed at construction and must be one of two accepted values, and visitAnnotationTarget works
 * only at the higher one.
 */
package com.drasavo.endcycle;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.TypePath;

public abstract class DelegatingVisitor {
    public final int api;
    /**
     * Next visitor in the chain, or null, in which case every event stops here. It is not final,
     * so it can be swapped after construction.
     */
    public DelegatingVisitor delegate;

    public DelegatingVisitor(int api) {
        this(api, (DelegatingVisitor) null);
    }

    public DelegatingVisitor(int api, DelegatingVisitor delegate) {
        // Any api value other than these two is rejected with IllegalArgumentException before any
        // field is set.
        if (api != 262144 && api != 327680) {
            throw new IllegalArgumentException();
        } else {
            this.api = api;
            this.delegate = delegate;
        }
    }

    public void visitClassDecl(int version, int access, String name, String signature, String superName, String[] interfaces) {
        if (this.delegate != null) {
            this.delegate.visitClassDecl(version, access, name, signature, superName, interfaces);
        }

    }

    public void visitSource(Attribute attribute) {
        if (this.delegate != null) {
            this.delegate.visitSource(attribute);
        }

    }

    public void visitOwner(String name, String value) {
        if (this.delegate != null) {
            this.delegate.visitOwner(name, value);
        }

    }

    /**
     * Callers must handle a null result, which they get whenever there is no delegate.
     */
    public AnnotationVisitor visitAnnotationDefault(String descriptor, boolean visible) {
        return this.delegate != null ? this.delegate.visitAnnotationDefault(descriptor, visible) : null;
    }

    public void visitNestMember(String owner, String name, String descriptor) {
        if (this.delegate != null) {
            this.delegate.visitNestMember(owner, name, descriptor);
        }

    }

    public void visitInnerClassRef(String name, String outerName, String innerName, int access) {
        if (this.delegate != null) {
            this.delegate.visitInnerClassRef(name, outerName, innerName, access);
        }

    }

    public FieldVisitor visitFieldDecl(int access, String name, String descriptor, String signature, Object value) {
        return this.delegate != null ? this.delegate.visitFieldDecl(access, name, descriptor, signature, value) : null;
    }

    /**
     * Returns the delegate's method visitor, or null without a delegate. A null result gives
     * callers no visitor to send that method's body to.
     */
    public DelegatingMethodVisitor visitMethodDecl(int access, String name, String descriptor, String signature, String[] exceptions) {
        return this.delegate != null ? this.delegate.visitMethodDecl(access, name, descriptor, signature, exceptions) : null;
    }

    public void visitEnd() {
        if (this.delegate != null) {
            this.delegate.visitEnd();
        }

    }

    public AnnotationVisitor visitAnnotationTarget(int typeRef, TypePath typePath, String descriptor, boolean visible) {
        // At the lower accepted api level this event throws RuntimeException even when a delegate
        // exists. So with api 262144 it always throws, and with 327680 it forwards.
        if (this.api < 327680) {
            throw new RuntimeException();
        } else {
            return this.delegate != null ? this.delegate.visitAnnotationTarget(typeRef, typePath, descriptor, visible) : null;
        }
    }
}
