#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;

// Draws the image in the batch colour, keeping its brightness.
void main() {
    vec4 texel = texture2D(u_texture, v_texCoords);
    float light = dot(texel.rgb, vec3(0.299, 0.587, 0.114));
    gl_FragColor = vec4(v_color.rgb * (0.4 + 0.6 * light), texel.a * v_color.a);
}
