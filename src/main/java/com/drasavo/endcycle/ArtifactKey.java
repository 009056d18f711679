/*
 * Immutable key built from a level and three strings, used where keys must compare and hash by
 * value. Equality checks all four fields, and the string form prints group, a dot, name, the
 * suffix, then the level in parentheses.
 */
package com.drasavo.endcycle;

public final class ArtifactKey {
    public final int level;
    public final String group;
    public final String name;
    public final String suffix;
    
    public ArtifactKey(final int level, final String group, final String name, final String suffix) {
        super();
        this.level = level;
        this.group = group;
        this.name = name;
        this.suffix = suffix;
    }
    
    @Override
    public boolean equals(final Object o) {
        // A null group, name or suffix on this instance throws NullPointerException here. The
        // other key's strings are compared with equals.
        return o == this || (o instanceof ArtifactKey && this.level == ((ArtifactKey)o).level && this.group.equals(((ArtifactKey)o).group) && this.name.equals(((ArtifactKey)o).name) && this.suffix.equals(((ArtifactKey)o).suffix));
    }
    
    @Override
    public int hashCode() {
        // Equal keys always hash alike because every field feeds in. For example, level 2 with
        // string hashes 3, 5 and 7 gives 2 + 105 = 107. The product may wrap around int, which
        // still stays consistent.
        return this.level + this.group.hashCode() * this.name.hashCode() * this.suffix.hashCode();
    }
    
    @Override
    public String toString() {
        // The suffix follows the name with no separator. Group "a", name "b", suffix ".x" and
        // level 3 print as "a.b.x (3)".
        final StringBuffer sb = new StringBuffer();
        sb.append(this.group);
        sb.append('.');
        sb.append(this.name);
        sb.append(this.suffix);
        sb.append(" (");
        sb.append(this.level);
        sb.append(')');
        return sb.toString();
    }
}
