// Skin smoothing, whitening and ruddiness (BeautyLayer). params: x = 2.0 (no smoothing) down to
// 0.0 (full), y = whitening gamma 1.0 (none) down to 0.62, z and w = ruddiness from 0.15 and 0.2.
precision mediump float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform vec2 win_size;
uniform vec2 singleStepOffset;
uniform vec4 params;

void main()
{
    vec4 color = texture2D(inputImageTexture, textureCoordinate);
    // the blur reaches two pixels on a 360 px wide picture, further on larger ones
    vec2 step = singleStepOffset * max(1.0, win_size.x / 360.0) * 2.0;
    vec3 sum = color.rgb;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(step.x, 0.0)).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(step.x, 0.0)).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(0.0, step.y)).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(0.0, step.y)).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate + step).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate - step).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate + vec2(step.x, -step.y)).rgb;
    sum += texture2D(inputImageTexture, textureCoordinate - vec2(step.x, -step.y)).rgb;
    vec3 blur = sum / 9.0;
    // edges (a large difference from the blur) keep their detail
    float edge = clamp(length(color.rgb - blur) * 4.0, 0.0, 1.0);
    float smoothing = clamp(1.0 - params.x * 0.5, 0.0, 1.0);
    vec3 result = mix(color.rgb, blur, smoothing * (1.0 - edge));
    result = pow(result, vec3(params.y));
    result.r = min(1.0, result.r * (1.0 + (params.z - 0.15) * 0.5));
    result.gb *= 1.0 - (params.w - 0.2) * 0.3;
    gl_FragColor = vec4(result, color.a);
}
