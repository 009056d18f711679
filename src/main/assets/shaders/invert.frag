#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

// Draws the image with its colours inverted.
void main() {
    vec4 texel = texture2D(u_texture, v_texCoords) * v_color;
    gl_FragColor = vec4(vec3(1.0) - texel.rgb, texel.a);
}
