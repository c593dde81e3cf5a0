#!/usr/bin/env python3
"""Swaps two resource type ids of the app package (0x7f) in a linked resource package and its R files.

aapt1 insists that type 0x01 is attr ("First type is not attr!"), while the app's code names anims by
ids of type 0x01 and attrs by ids of type 0x04. aapt.sh therefore links with the two pins swapped and
this script swaps them back: the type chunks' ids and type names in resources.arsc, every reference
(Res_value), bag key and parent in it, every compiled XML file's resource map and attribute values,
and the ids in R.txt / R.java. Order is kept: all ids of one type move together, above android's.
usage: swaptypes.py A B APK R.txt R.java   (A, B: type ids, e.g. 1 4)
"""
import re
import struct
import sys
import zipfile

A, B = int(sys.argv[1], 0), int(sys.argv[2], 0)
PKG = 0x7f


def swap_id(v):
    if v >> 24 == PKG:
        t = (v >> 16) & 0xff
        if t == A:
            return (v & 0xff00ffff) | (B << 16)
        if t == B:
            return (v & 0xff00ffff) | (A << 16)
    return v


REF_TYPES = (0x01, 0x02, 0x07, 0x08)  # reference, attribute, dynamic reference, dynamic attribute


def fix_u32(buf, off):
    v = struct.unpack_from('<I', buf, off)[0]
    struct.pack_into('<I', buf, off, swap_id(v))


def fix_value(buf, off):  # Res_value: size u16, res0 u8, dataType u8, data u32
    if buf[off + 3] in REF_TYPES:
        fix_u32(buf, off + 4)


def swap_strings(buf, off, i, j):  # string pool at off: swap entries i and j of its index
    header_size = struct.unpack_from('<H', buf, off + 2)[0]
    a, b = off + header_size + 4 * i, off + header_size + 4 * j
    va, vb = buf[a:a + 4], buf[b:b + 4]
    buf[a:a + 4], buf[b:b + 4] = vb, va


def fix_arsc(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200:
            fix_package(buf, off, chs, csize)
        off += csize


def fix_package(buf, base, hsize, size):
    pkg_id = struct.unpack_from('<I', buf, base + 8)[0]
    if pkg_id != PKG:
        return
    type_strings = struct.unpack_from('<I', buf, base + 8 + 4 + 256)[0]
    swap_strings(buf, base + type_strings, A - 1, B - 1)
    off = base + hsize
    while off < base + size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0202:  # type spec
            tid = buf[off + 8]
            buf[off + 8] = B if tid == A else A if tid == B else tid
        elif ctype == 0x0201:  # type
            tid = buf[off + 8]
            buf[off + 8] = B if tid == A else A if tid == B else tid
            count, entries_start = struct.unpack_from('<II', buf, off + 12)
            for k in range(count):
                eo = struct.unpack_from('<I', buf, off + chs + 4 * k)[0]
                if eo == 0xffffffff:
                    continue
                e = off + entries_start + eo
                esize, eflags = struct.unpack_from('<HH', buf, e)
                if eflags & 0x0001:  # complex: map entry
                    fix_u32(buf, e + 8)  # parent
                    n = struct.unpack_from('<I', buf, e + 12)[0]
                    m = e + esize
                    for _ in range(n):
                        fix_u32(buf, m)
                        fix_value(buf, m + 4)
                        m += 12
                else:
                    fix_value(buf, e + esize)
        off += csize


def fix_xml(buf):
    _, hsize, size = struct.unpack_from('<HHI', buf, 0)
    off = hsize
    while off < size:
        ctype, chs, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:  # resource map
            for p in range(off + chs, off + csize, 4):
                fix_u32(buf, p)
        elif ctype == 0x0102:  # start element
            ext = off + chs
            attr_start, attr_size, attr_count = struct.unpack_from('<HHH', buf, ext + 8)
            for k in range(attr_count):
                fix_value(buf, ext + attr_start + k * attr_size + 12)
        elif ctype == 0x0104:  # cdata
            fix_value(buf, off + chs + 4)
        off += csize


def main():
    apk, rtxt, rjava = sys.argv[3], sys.argv[4], sys.argv[5]
    with zipfile.ZipFile(apk) as z:
        items = [(i, z.read(i.filename)) for i in z.infolist()]
    with zipfile.ZipFile(apk, 'w') as z:
        for info, data in items:
            buf = bytearray(data)
            if info.filename == 'resources.arsc':
                fix_arsc(buf)
            elif info.filename.endswith('.xml') and buf[:4] == b'\x03\x00\x08\x00':
                fix_xml(buf)
            z.writestr(info, bytes(buf))
    pat = re.compile(r'0x7f(%02x|%02x)([0-9a-f]{4})' % (A, B))
    other = {'%02x' % A: '%02x' % B, '%02x' % B: '%02x' % A}
    for path in (rtxt, rjava):
        with open(path) as f:
            text = f.read()
        with open(path, 'w') as f:
            f.write(pat.sub(lambda m: '0x7f' + other[m.group(1)] + m.group(2), text))


main()
