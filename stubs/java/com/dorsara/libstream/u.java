// Stand-in for the streaming SDK's internal worker (obfuscated name `u`) that the audio listeners are handed; it does no
// work here.
package com.dorsara.libstream;

class u {
}
