#!/usr/bin/env python3
"""Moves the resource package that aapt wrote (always id 0x7f) to the id 0x80 that R.java uses.

Usage: package_id.py RESOURCES.ap_
"""
import struct, sys, zipfile

REFERENCE = b"\x08\x00\x00\x01"  # Res_value: size 8, res0 0, type TYPE_REFERENCE, then the id, little-endian

def move_references(data):
	data = bytearray(data)
	i = data.find(REFERENCE)
	while i >= 0:
		if data[i + 7] == 0x7f:
			data[i + 7] = 0x80
		i = data.find(REFERENCE, i + 1)
	return data

def move_table(data):
	data = move_references(data)
	package = 12 + struct.unpack_from("<I", data, 16)[0]
	struct.pack_into("<I", data, package + 8, 0x80)
	return data

def main(path):
	with zipfile.ZipFile(path) as source:
		entries = [(info, source.read(info)) for info in source.infolist()]
	with zipfile.ZipFile(path, "w") as target:
		for info, data in entries:
			if info.filename == "resources.arsc":
				data = move_table(data)
			elif info.filename.endswith(".xml"):
				data = move_references(data)
			target.writestr(info, bytes(data))

if __name__ == "__main__":
	main(sys.argv[1])
