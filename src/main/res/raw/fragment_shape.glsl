// Face reshaping for the standard shape (ShapeLayer). Landmarks in texture space: location0/2
// cheeks, 1 chin tip, 3 nose tip, 4/5 eye centres, 6/7 mouth corners, 8/9 jaw, 10/11 lower jaw.
// Levels below 1.0 pull a point that far towards the nose (0.975 moves it 2.5 %).
precision highp float;
varying vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform int clickCount;
uniform float aspect;
uniform float eye_bigLevel;
uniform float face_thin;
uniform float chin_short;
uniform float chin_up;
uniform float chin_down;
uniform vec2 location0;
uniform vec2 location1;
uniform vec2 location2;
uniform vec2 location3;
uniform vec2 location4;
uniform vec2 location5;
uniform vec2 location6;
uniform vec2 location7;
uniform vec2 location8;
uniform vec2 location9;
uniform vec2 location10;
uniform vec2 location11;

float dist(vec2 a, vec2 b)
{
    return length(vec2(a.x - b.x, (a.y - b.y) / aspect));
}

// moves what lies at point towards target, fading out at radius
vec2 pull(vec2 coord, vec2 point, vec2 target, float radius)
{
    float d = dist(coord, point);
    if (d >= radius) {
        return coord;
    }
    float weight = 1.0 - d * d / (radius * radius);
    return coord - weight * weight * (target - point);
}

// enlarges around centre by level, fading out at radius
vec2 enlarge(vec2 coord, vec2 centre, float radius, float level)
{
    float d = dist(coord, centre);
    if (d >= radius) {
        return coord;
    }
    float weight = 1.0 - (1.0 - d * d / (radius * radius)) * level;
    return centre + (coord - centre) * weight;
}

vec2 towardsNose(vec2 coord, vec2 point, float level, float radius)
{
    return pull(coord, point, mix(location3, point, level), radius);
}

void main()
{
    vec2 coord = textureCoordinate;
    float eyes = dist(location4, location5);
    float eyeLevel = eye_bigLevel * (1.0 + 0.1 * float(clickCount));
    coord = enlarge(coord, location4, eyes * 0.4, eyeLevel);
    coord = enlarge(coord, location5, eyes * 0.4, eyeLevel);
    float face = dist(location0, location2);
    coord = towardsNose(coord, location0, face_thin, face * 0.3);
    coord = towardsNose(coord, location2, face_thin, face * 0.3);
    coord = towardsNose(coord, location8, face_thin, face * 0.25);
    coord = towardsNose(coord, location9, face_thin, face * 0.25);
    coord = towardsNose(coord, location1, chin_short, face * 0.3);
    coord = towardsNose(coord, location10, chin_up, face * 0.2);
    coord = towardsNose(coord, location11, chin_up, face * 0.2);
    coord = towardsNose(coord, mix(location6, location7, 0.5), chin_down, face * 0.15);
    gl_FragColor = texture2D(inputImageTexture, coord);
}
